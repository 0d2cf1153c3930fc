// Stand-in for the game's LivingEntity: body and head yaw, hands, arm swing and sleeping.
package net.minecraft.world.entity;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    public float yBodyRot, yBodyRotO, yHeadRot, yHeadRotO;
    public boolean swinging;
    @Nullable
    public InteractionHand swingingArm;
    @Nullable
    private BlockPos sleepingPos;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    @Override public void setYBodyRot(float v) { yBodyRot = v; }
    @Override public void setYHeadRot(float v) { yHeadRot = v; }

    /**
     * The result is always EMPTY and setItemInHand ignores its stack, whereas the game's living
     * entities keep hand items in equipment slots.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return ItemStack.EMPTY; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {}
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public boolean hasInfiniteMaterials() { return false; }

    /**
     * Only the flag and the arm are set, with no swing timer and no packet as in the game.
     */
    public void swing(InteractionHand hand) {
        swinging = true;
        swingingArm = hand;
    }

    public Optional<BlockPos> getSleepingPos() { return Optional.ofNullable(sleepingPos); }
    public boolean isSleeping() { return sleepingPos != null; }

    /**
     * The pose and body yaw are left unchanged here, unlike the game's startSleeping.
     */
    public void startSleeping(BlockPos pos) {
        BlockState bed = level().getBlockState(pos);
        bed.getBlock().setBedOccupied(bed, level(), pos, this, true);
        sleepingPos = pos;
        setPos(pos.getX() + 0.5, pos.getY() + 0.6875, pos.getZ() + 0.5);
    }

    public void stopSleeping() {
        BlockPos pos = sleepingPos;
        if (pos == null) return;
        BlockState bed = level().getBlockState(pos);
        bed.getBlock().setBedOccupied(bed, level(), pos, this, false);
        Direction facing = bed.hasProperty(BlockStateProperties.HORIZONTAL_FACING) ? bed.getValue(BlockStateProperties.HORIZONTAL_FACING) : Direction.NORTH;
        Vec3 up = BedBlock.findStandUpPosition(getType(), level(), pos, facing, getYRot())
                .orElse(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5));
        setPos(up.x, up.y, up.z);
        sleepingPos = null;
    }
}
