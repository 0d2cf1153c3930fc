/*
 * An invisible, gravity-free seat entity that a player rides in order to sit at a given point.
 * asseoir spawns a seat and mounts the player on it. On the server, tick removes the seat once it
 * has no rider, or once the blocks just below and just above it are both air. positionRider and
 * onPassengerTurned share limiter, which keeps the rider's body on the seat's yaw and the head
 * within 95 degrees of it. Seats are never saved, so none outlive an unload.
 */
package com.torravik.entity;

import com.torravik.Mobilier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Position invisible servant à s'asseoir. Un joueur monte dessus à la manière
 * d'un fauteuil.
 */
public class SiegeEntity extends Entity {

    public SiegeEntity(EntityType<? extends SiegeEntity> type, Level monde) {
        super(type, monde);
        this.noPhysics = true;
        this.setNoGravity(true);
        this.setInvisible(true);
    }

    /** Crée un siège à l'emplacement donné et y fait asseoir la personne. */
    public static boolean asseoir(Level monde, Vec3 ou, float lacet, Player joueur) {
        // A player who is already riding anything is refused.
        if (joueur.isPassenger()) {
            return false;
        }
        // The zero-size box grown by 0.3 on each side refuses a second seat within 0.3 blocks of
        // the same point.
        if (!monde.getEntitiesOfClass(SiegeEntity.class, new AABB(ou, ou).inflate(0.3D)).isEmpty()) {
            return false;
        }
        SiegeEntity siege = new SiegeEntity(Mobilier.SIEGE.get(), monde);
        siege.moveTo(ou.x, ou.y, ou.z, lacet, 0.0F);
        monde.addFreshEntity(siege);
        // The player is turned to the seat's yaw before mounting, so limiter finds no offset to
        // clamp at first.
        joueur.setYRot(lacet);
        joueur.setYHeadRot(lacet);
        // If mounting fails, the seat stays empty and the next server tick discards it.
        return joueur.startRiding(siege);
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level().isClientSide()) {
            return;
        }
        // Le siège disparaît s'il n'a plus de passager ou si le bloc qui le soutient disparaît.
        BlockState dessous = this.level().getBlockState(BlockPos.containing(this.position().add(0.0D, -0.05D, 0.0D)));
        BlockState ici = this.level().getBlockState(BlockPos.containing(this.position().add(0.0D, 0.05D, 0.0D)));
        if (this.getPassengers().isEmpty() || (dessous.isAir() && ici.isAir())) {
            this.ejectPassengers();
            this.discard();
        }
    }

    @Override
    protected void positionRider(Entity passager, Entity.MoveFunction deplacer) {
        // The vehicle attachment point is subtracted, so the rider's attachment lands on the
        // seat's position.
        deplacer.accept(passager, this.getX(), this.getY() - passager.getVehicleAttachmentPoint(this).y, this.getZ());
        this.limiter(passager);
    }

    @Override
    public void onPassengerTurned(Entity passager) {
        this.limiter(passager);
    }

    private void limiter(Entity passager) {
        passager.setYBodyRot(this.getYRot());
        // wrapDegrees measures the shortest offset. For seat yaw 0 and rider yaw 350, ecart is -10
        // and is left alone. For rider yaw 120, ecart is 120 and borne is 95, so both yRotO and
        // yRot move by -25. This lands the rider on 95 without an interpolation jump.
        float ecart = Mth.wrapDegrees(passager.getYRot() - this.getYRot());
        float borne = Mth.clamp(ecart, -95.0F, 95.0F);
        passager.yRotO += borne - ecart;
        passager.setYRot(passager.getYRot() + borne - ecart);
        passager.setYHeadRot(passager.getYRot());
    }

    @Override
    public Vec3 getDismountLocationForPassenger(LivingEntity passager) {
        // A horizontal unit vector along the seat's facing, scaled to 0.8 blocks.
        Vec3 devant = Vec3.directionFromRotation(0.0F, this.getYRot()).scale(0.8D);
        Vec3 sortie = this.position().add(devant.x, 0.0D, devant.z);
        // The exit height is 0.01 above the floor of the seat's block. Seats at y 64.5 and 65.0
        // both give 64.01.
        return new Vec3(sortie.x, Math.floor(this.getY() - 0.01D) + 0.01D, sortie.z);
    }

    @Override public boolean isPickable() { return false; }
    @Override public boolean canBeCollidedWith() { return false; }
    /**
     * Not being saved means a seat left behind at unload is simply gone on reload.
     */
    @Override public boolean shouldBeSaved() { return false; }

    @Override protected void defineSynchedData(SynchedEntityData.Builder batisseur) {}
    @Override protected void readAdditionalSaveData(CompoundTag tag) {}
    @Override protected void addAdditionalSaveData(CompoundTag tag) {}
}
