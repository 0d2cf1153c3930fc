/*
 * A rideable minecart type for the travelling. Interaction first defers to AbstractMinecart. If
 * that does not consume the action, a player who is not sneaking mounts an empty cart. Breaking
 * the cart drops TRAVELLING_OBJET, and pick-block returns it.
 */
package com.torravik.studio;

import com.torravik.Mobilier;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Wagonnet du travelling, sur lequel un joueur peut monter. */
public class TravellingEntity extends AbstractMinecart {

    public TravellingEntity(EntityType<? extends TravellingEntity> type, Level monde) {
        super(type, monde);
    }

    /**
     * TravellingItem uses this constructor to place a cart at explicit coordinates.
     */
    public TravellingEntity(Level monde, double x, double y, double z) {
        super(Mobilier.TRAVELLING.get(), monde, x, y, z);
    }

    @Override
    public InteractionResult interact(Player joueur, InteractionHand main) {
        InteractionResult resultat = super.interact(joueur, main);
        // Whatever the superclass handled is returned untouched, so its behaviour takes priority.
        if (resultat.consumesAction()) {
            return resultat;
        }
        // Sneaking players, or a cart that already carries someone, get PASS.
        if (!joueur.isSecondaryUseActive() && !this.isVehicle()) {
            if (!this.level().isClientSide()) {
                // Only the server actually mounts the player; the client returns SUCCESS at once
                // so the hand swings.
                return joueur.startRiding(this) ? InteractionResult.CONSUME : InteractionResult.PASS;
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    protected Item getDropItem() {
        return Mobilier.TRAVELLING_OBJET.get();
    }

    @Override
    public ItemStack getPickResult() {
        return new ItemStack(Mobilier.TRAVELLING_OBJET.get());
    }

    @Override
    public AbstractMinecart.Type getMinecartType() {
        // RIDEABLE gives the cart ordinary minecart riding behaviour.
        return AbstractMinecart.Type.RIDEABLE;
    }
}
