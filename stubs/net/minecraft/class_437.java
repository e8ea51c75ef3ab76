// Stand-in for the host, not the real class: only what chatplus uses.
package net.minecraft;

import java.util.List;

/** A screen. */
public class class_437 {
    public class_2561 title = class_2561.method_43470("");

    public class_2561 method_25440() {
        return title;
    }

    /** Tooltip lines of a stack: its name. */
    public static List<class_2561> method_25408(class_310 client, class_1799 stack) {
        // Real tooltips also carry lore and advanced lines.
        return List.of(stack.method_7964());
    }
}
