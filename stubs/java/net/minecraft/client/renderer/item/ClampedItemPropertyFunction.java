// Stand-in for the game's ClampedItemPropertyFunction.
package net.minecraft.client.renderer.item;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ClampedItemPropertyFunction {
    /**
     * No clamping method is offered here; the game's interface adds call, which clamps this result
     * to the range 0 to 1.
     */
    float unclampedCall(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity holder, int seed);
}
