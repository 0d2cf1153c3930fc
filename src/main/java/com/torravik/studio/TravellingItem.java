/*
 * Right-clicking a block in the rails tag places a TravellingEntity on it. Any other block fails.
 * The cart is spawned only on the server, centred on the block. It is raised 1/16 of a block, and
 * half a block more when the rail ascends. The stack's spawn data is applied and an ENTITY_PLACE
 * game event is emitted. One item is removed on both client and server.
 */
package com.torravik.studio;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseRailBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.RailShape;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * Le clic droit sur un rail fait apparaître le wagonnet du travelling.
 */
public class TravellingItem extends Item {

    public TravellingItem(Item.Properties proprietes) {
        super(proprietes);
    }

    @Override
    public InteractionResult useOn(UseOnContext contexte) {
        Level monde = contexte.getLevel();
        BlockPos ou = contexte.getClickedPos();
        BlockState etat = monde.getBlockState(ou);
        if (!etat.is(BlockTags.RAILS)) {
            // FAIL stops the use here, so nothing is spawned or consumed on non-rail blocks.
            return InteractionResult.FAIL;
        }

        ItemStack objet = contexte.getItemInHand();
        if (monde instanceof ServerLevel serveur) {
            // Rails not derived from BaseRailBlock count as flat NORTH_SOUTH. The null argument is
            // the minecart passed to getRailDirection.
            RailShape forme = etat.getBlock() instanceof BaseRailBlock rail
                    ? rail.getRailDirection(etat, monde, ou, null)
                    : RailShape.NORTH_SOUTH;
            // For a rail at y 64, a flat rail gives a spawn height of 64.0625 and a sloped one
            // gives 64.5625.
            double pente = forme.isAscending() ? 0.5D : 0.0D;

            TravellingEntity chariot = new TravellingEntity(serveur,
                    ou.getX() + 0.5D, ou.getY() + 0.0625D + pente, ou.getZ() + 0.5D);
            // Data from the stack, such as a custom name, is applied to the cart before it enters
            // the world.
            EntityType.createDefaultStackConfig(serveur, objet, contexte.getPlayer()).accept(chariot);
            serveur.addFreshEntity(chariot);
            serveur.gameEvent(GameEvent.ENTITY_PLACE, ou,
                    GameEvent.Context.of(contexte.getPlayer(), serveur.getBlockState(ou.below())));
        }
        // The stack shrinks on the client as well, so the held count updates immediately.
        objet.shrink(1);
        return InteractionResult.sidedSuccess(monde.isClientSide());
    }
}
