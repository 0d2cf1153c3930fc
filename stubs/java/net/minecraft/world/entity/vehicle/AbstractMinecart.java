// Stand-in for the game's AbstractMinecart: follows the rail under it by its shape; no motion.
package net.minecraft.world.entity.vehicle;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseRailBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractMinecart extends Entity {
    protected AbstractMinecart(EntityType<?> type, Level level) {
        super(type, level);
    }

    protected AbstractMinecart(EntityType<?> type, Level level, double x, double y, double z) {
        this(type, level);
        moveTo(x, y, z, 0, 0);
    }

    protected abstract Item getDropItem();
    public abstract Type getMinecartType();

    /**
     * These are fixed values, where the game reads hurt time, damage and hurt direction from
     * synced entity data.
     */
    public int getHurtTime() { return 0; }
    public float getDamage() { return 0; }
    public int getHurtDir() { return 1; }

    public void destroy() {
        discard();
        spawnAtLocation(new ItemStack(getDropItem()));
    }

    /**
     * No tick is overridden, so a cart never moves on its own.
     */
    @Nullable
    public Vec3 getPos(double x, double y, double z) {
        BlockPos p = rail(x, y, z);
        if (p == null) return null;
        RailShape shape = shape(p);
        double t = Math.max(-0.5, Math.min(0.5, (x - p.getX() - 0.5) * shape.stepX + (z - p.getZ() - 0.5) * shape.stepZ));
        double h = shape.isAscending() ? 0.5 + t * shape.rise : 0;
        return new Vec3(p.getX() + 0.5 + t * shape.stepX, p.getY() + 0.0625 + h, p.getZ() + 0.5 + t * shape.stepZ);
    }

    @Nullable
    public Vec3 getPosOffs(double x, double y, double z, double offset) {
        BlockPos p = rail(x, y, z);
        if (p == null) return null;
        RailShape shape = shape(p);
        return getPos(x + shape.stepX * offset, y, z + shape.stepZ * offset);
    }

    @Nullable
    private BlockPos rail(double x, double y, double z) {
        BlockPos p = BlockPos.containing(x, y, z);
        if (level().getBlockState(p).getBlock() instanceof BaseRailBlock) return p;
        return level().getBlockState(p.below()).getBlock() instanceof BaseRailBlock ? p.below() : null;
    }

    private RailShape shape(BlockPos p) {
        BlockState state = level().getBlockState(p);
        return ((BaseRailBlock) state.getBlock()).getRailDirection(state, level(), p, this);
    }


    public enum Type { RIDEABLE }
}
