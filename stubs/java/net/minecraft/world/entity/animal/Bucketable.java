// Stand-in for the game's Bucketable.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;

public interface Bucketable {
    void loadFromBucketTag(CompoundTag tag);
}
