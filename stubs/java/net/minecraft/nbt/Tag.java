// Stand-in for the game's NBT tag.
package net.minecraft.nbt;

public interface Tag {
    int TAG_COMPOUND = 10;

    Tag copy();
}
