// Stand-in for the game's bucketable creatures (fish, axolotl, tadpole): they keep their bucket data.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class AbstractFish extends LivingEntity implements Bucketable {
    public CompoundTag bucketData = new CompoundTag();

    public AbstractFish(EntityType<? extends AbstractFish> type, Level level) {
        super(type, level);
    }

    @Override
    public void loadFromBucketTag(CompoundTag tag) {
        bucketData = tag.copy();
    }
}
