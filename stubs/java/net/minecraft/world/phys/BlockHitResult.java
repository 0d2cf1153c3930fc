// Stand-in for the game's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record BlockHitResult(Vec3 getLocation, Direction getDirection, BlockPos getBlockPos, boolean isInside) {
    public BlockHitResult withPosition(BlockPos pos) {
        return new BlockHitResult(getLocation, getDirection, pos, isInside);
    }
}
