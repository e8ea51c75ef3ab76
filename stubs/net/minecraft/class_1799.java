// Stand-in for the host, not the real class: only what chatplus uses.
package net.minecraft;

/** An item stack: its item (null when empty) and display name. */
public record class_1799(class_1792 method_7909, class_2561 method_7964) {
    /**
     * Real stacks are empty at air or zero count, not at a null item.
     */
    public boolean method_7960() {
        return method_7909 == null;
    }
}
