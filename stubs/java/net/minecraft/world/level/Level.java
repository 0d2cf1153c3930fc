// Stand-in for the game's Level: one dimension's blocks, block entities, entities, time, sounds and particles.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelReader {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));

    public final RandomSource random = RandomSource.create();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<AddedParticle> particles = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    protected long dayTime;
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public record PlayedSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public record AddedParticle(ParticleOptions type, double x, double y, double z, double xd, double yd, double zd) {}

    public boolean isClientSide() { return clientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    /**
     * Only the Nether denies beds here, while the game reads the dimension type, so the End denies
     * them too.
     */
    public boolean bedWorks() { return dimension != NETHER; }
    public RegistryAccess registryAccess() { return RegistryAccess.BUILTIN; }
    public long getDayTime() { return dayTime; }
    public long getGameTime() { return gameTime; }
    /**
     * This uses the time of day alone, so dayTime 25000 becomes 1000 and counts as day, while the
     * game's isDay reads sky darkening instead.
     */
    public boolean isDay() { long t = dayTime % 24000; return t < 13000 || t >= 23000; }
    /**
     * This checks only the height range -64 to 319, while the game also rejects positions beyond
     * its horizontal world limit.
     */
    public boolean isInWorldBounds(BlockPos pos) { return pos.getY() >= -64 && pos.getY() < 320; }

    @Override
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public List<BlockEntity> blockEntities() { return List.copyOf(blockEntities.values()); }

    /**
     * Neighbour updates and placement callbacks are never made here, unlike in the game's
     * setBlock.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (!isInWorldBounds(pos) || old == state) return false;
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        if (!clientSide) old.onRemove(this, pos, state, false);
        else if (!old.is(state.getBlock())) removeBlockEntity(pos);
        if (getBlockState(pos).getBlock() != state.getBlock()) return false;
        if (state.getBlock() instanceof EntityBlock block) {
            BlockEntity be = blockEntities.get(pos);
            if (be != null) be.setBlockState(state);
            else if ((be = block.newBlockEntity(pos, state)) != null) {
                be.setLevel(this);
                blockEntities.put(pos, be);
            }
        }
        if ((flags & Block.UPDATE_CLIENTS) != 0) sendToClient(pos, true);
        return true;
    }

    protected void sendToClient(BlockPos pos, boolean block) {}

    /**
     * The drop flag is ignored and no break effects play, and the game also leaves the block's
     * fluid behind rather than always air.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.setRemoved();
    }

    public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) {
        sendToClient(pos, false);
    }

    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }

    public void addParticle(ParticleOptions type, double x, double y, double z, double xd, double yd, double zd) {
        particles.add(new AddedParticle(type, x, y, z, xd, yd, zd));
    }

    public void gameEvent(GameEvent event, BlockPos pos, GameEvent.Context context) {}

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    @Nullable
    public Entity getEntity(int id) {
        for (Entity e : entities) if (e.getId() == id) return e;
        return null;
    }

    /**
     * Spectators are included here, while the game's two-argument form leaves them out.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.isRemoved() && box.intersects(e.getBoundingBox())) found.add(type.cast(e));
        return found;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        for (BlockEntity be : blockEntities()) {
            if (be.isRemoved() || !(be.getBlockState().getBlock() instanceof EntityBlock block)) continue;
            BlockEntityTicker ticker = block.getTicker(this, be.getBlockState(), (BlockEntityType) be.getType());
            if (ticker != null) ticker.tick(this, be.getBlockPos(), be.getBlockState(), be);
        }
    }
}
