// Stand-in for the game's ServerLevel: ticks the level and copies what changes to its client mirror.
package net.minecraft.server.level;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    @Nullable
    public ClientLevel client;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public void setDayTime(long time) { dayTime = time; }

    /**
     * Empty here, so the weather never changes; the game stores these timers and the rain and
     * thunder flags.
     */
    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {}

    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    @Override
    protected void sendToClient(BlockPos pos, boolean block) {
        if (client == null) return;
        if (block) client.setBlock(pos, getBlockState(pos), 0);
        BlockEntity be = getBlockEntity(pos), copy = client.getBlockEntity(pos);
        if (be != null && copy != null && be.getUpdatePacket() != null)
            copy.loadWithComponents(be.getUpdateTag(registryAccess()), registryAccess());
    }

    public void tick() {
        if (server.getGameRules().getBoolean(GameRules.RULE_DAYLIGHT)) dayTime++;
        gameTime++;
        tickBlockEntities();
        for (Entity e : List.copyOf(entities)) {
            if (e.isRemoved()) continue;
            e.setOldPosAndRot();
            e.tick();
            if (e.getVehicle() != null) e.getVehicle().positionRider(e);
        }
        if (client != null) client.copyFrom(this, entities);
    }
}
