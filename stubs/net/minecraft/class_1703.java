// Stand-in for the host, not the real class: only what chatplus uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A screen handler: its slots and sync id. */
public class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public int field_7763;
}
