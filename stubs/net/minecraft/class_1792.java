// Stand-in for the host, not the real class: only what chatplus uses.
package net.minecraft;

/** An item, known by its registry id, e.g. minecraft:lime_dye. */
public record class_1792(String id) {
}
