// Stand-in for the host, not the real class: only what chatplus uses.
package net.minecraft;

/** The registries. */
public final class class_7923 {
    public static final ItemRegistry field_41178 = new ItemRegistry();

    public static final class ItemRegistry {
        /** The item's id, printing as namespace:path. */
        public String method_10221(class_1792 item) {
            // The real registry returns an Identifier, not a String.
            return item.id();
        }
    }
}
