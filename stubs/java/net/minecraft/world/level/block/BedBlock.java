// Stand-in for the game's BedBlock: the two static rules that other beds use.
package net.minecraft.world.level.block;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.phys.Vec3;

public final class BedBlock {
    public static boolean canSetSpawn(Level level) {
        return level.bedWorks();
    }

    /**
     * This checks only four neighbours in a fixed order and ignores yaw, while the game searches
     * more spots with collision tests.
     */
    public static Optional<Vec3> findStandUpPosition(EntityType<?> type, LevelReader level, BlockPos pos, Direction facing, float yaw) {
        Direction side = facing.getClockWise();
        for (Direction d : new Direction[]{side, side.getOpposite(), facing.getOpposite(), facing}) {
            BlockPos p = pos.relative(d);
            if (level.getBlockState(p).canBeReplaced(null) && level.getBlockState(p.above()).canBeReplaced(null)
                    && !level.getBlockState(p.below()).canBeReplaced(null))
                return Optional.of(new Vec3(p.getX() + 0.5, p.getY(), p.getZ() + 0.5));
        }
        return Optional.empty();
    }
}
