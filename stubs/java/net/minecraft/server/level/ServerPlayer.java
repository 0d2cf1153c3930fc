// Stand-in for the game's ServerPlayer: game mode, teleports and beds.
package net.minecraft.server.level;

import com.mojang.datafixers.util.Either;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    public void setGameMode(GameType mode) { gameMode = mode; }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        if (level != level()) {
            level().removeEntity(this);
            level.addFreshEntity(this);
        }
        moveTo(x, y, z, yaw, pitch);
    }

    /**
     * Checks only that the block is a bed and that it is not day; the game also rejects beds that
     * are too far, obstructed or near monsters, and sets the respawn point.
     */
    public Either<Player.BedSleepingProblem, Boolean> startSleepInBed(BlockPos pos) {
        BlockState bed = level().getBlockState(pos);
        if (!bed.getBlock().isBed(bed, level(), pos, this)) return Either.left(BedSleepingProblem.NOT_POSSIBLE_HERE);
        if (level().isDay()) return Either.left(BedSleepingProblem.NOT_POSSIBLE_NOW);
        startSleeping(pos);
        return Either.right(true);
    }

    public void stopSleepInBed(boolean wakeImmediately, boolean updateLevel) {
        stopSleeping();
    }

    public record RespawnPosAngle(Vec3 position, float yaw) {
        public static RespawnPosAngle of(Vec3 position, BlockPos bed) {
            double dx = bed.getX() + 0.5 - position.x, dz = bed.getZ() + 0.5 - position.z;
            return new RespawnPosAngle(position, Mth.wrapDegrees((float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0F));
        }
    }
}
