// Stand-in for the game's Entity: position, rotation, riding and removal.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private Level level;
    private int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    public int tickCount;
    public boolean noPhysics;
    protected boolean wasTouchingWater;
    public double xOld, yOld, zOld;
    public float yRotO, xRotO;
    private double x, y, z;
    private float yRot, xRot;
    private boolean removed, noGravity, invisible, shiftKeyDown;
    @Nullable
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        defineSynchedData(new SynchedEntityData.Builder());
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}
    protected void addAdditionalSaveData(CompoundTag tag) {}

    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float v) { yRot = v; }
    public void setXRot(float v) { xRot = v; }
    public void setYHeadRot(float v) {}
    public void setYBodyRot(float v) {}
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public void setNoGravity(boolean v) { noGravity = v; }
    public void setInvisible(boolean v) { invisible = v; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean v) { shiftKeyDown = v; }
    public boolean isRemoved() { return removed; }
    public boolean isPickable() { return false; }
    public boolean canBeCollidedWith() { return false; }
    public boolean shouldBeSaved() { return true; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z);
        yRot = yaw;
        xRot = pitch;
        setOldPosAndRot();
    }

    public void setOldPosAndRot() {
        xOld = x; yOld = y; zOld = z;
        yRotO = yRot; xRotO = xRot;
    }

    public AABB getBoundingBox() {
        double w = type.getWidth() / 2;
        return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    /**
     * Only the tick counter moves here; the game's tick also runs baseTick and its physics.
     */
    public void tick() { tickCount++; }

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    @Nullable
    public ItemStack getPickResult() { return null; }

    public void discard() {
        removed = true;
        stopRiding();
        ejectPassengers();
        level.removeEntity(this);
    }

    /**
     * An empty stack or a client level still spawns an entity here, where the game returns null;
     * no pickup delay or height offset is set.
     */
    public ItemEntity spawnAtLocation(ItemStack stack) {
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    public boolean startRiding(Entity v) {
        if (v == this || vehicle == v || v.isRemoved()) return false;
        stopRiding();
        vehicle = v;
        v.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        Entity v = vehicle;
        if (v == null) return;
        vehicle = null;
        v.passengers.remove(this);
        if (this instanceof LivingEntity living) {
            Vec3 out = v.getDismountLocationForPassenger(living);
            setPos(out.x, out.y, out.z);
        }
    }

    public boolean isPassenger() { return vehicle != null; }
    public boolean isVehicle() { return !passengers.isEmpty(); }
    @Nullable public Entity getVehicle() { return vehicle; }
    public List<Entity> getPassengers() { return List.copyOf(passengers); }
    public void ejectPassengers() { getPassengers().forEach(Entity::stopRiding); }
    public void onPassengerTurned(Entity passenger) {}
    /**
     * The vehicle attachment is always zero here, unlike the game, which reads it from the type's
     * attachments.
     */
    public Vec3 getVehicleAttachmentPoint(Entity vehicle) { return Vec3.ZERO; }

    public final void positionRider(Entity passenger) {
        positionRider(passenger, Entity::setPos);
    }

    /**
     * Only the y of the passenger's attachment point is subtracted, and the vehicle's single
     * attachment height is used without rotation, whereas the game also offsets x and z and turns
     * attachments with the vehicle's yaw.
     */
    protected void positionRider(Entity passenger, MoveFunction move) {
        move.accept(passenger, x, y + type.passengerAttachment() - passenger.getVehicleAttachmentPoint(this).y, z);
    }

    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        return new Vec3(x, getBoundingBox().maxY(), z);
    }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }
}
