// Stand-in for the game's ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Tags of mixed types are accepted here; the game's ListTag refuses an element of another type.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(t -> copy.add(t.copy()));
        return copy;
    }
}
