// Stand-in for the host, not the real class: only what chatplus uses.
package net.minecraft;

/** A slot: its x, y and stack. */
public class class_1735 {
    public int field_7873;
    public int field_7872;
    public class_1799 stack = new class_1799(null, class_2561.method_43470(""));

    /**
     * Real slots read their stack from an inventory.
     */
    public class_1799 method_7677() {
        return stack;
    }
}
