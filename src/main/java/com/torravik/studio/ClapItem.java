/*
 * An item that plays the clap sound at the user's eye height and then goes on cooldown for FERME
 * ticks. It swings the hand on use. Its tooltip shows one grey translated help line.
 */
package com.torravik.studio;

import com.torravik.Mobilier;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/** Le clap : joue son claquement à l'utilisation. */
public class ClapItem extends Item {

    /** Temps de recharge du clap, en ticks. */
    public static final int FERME = 14;

    public ClapItem(Item.Properties proprietes) {
        super(proprietes);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level monde, Player joueur, InteractionHand main) {
        ItemStack objet = joueur.getItemInHand(main);
        // A null player means the user is not excluded from the sound. The pitch is 0.95 plus up
        // to 0.1, varying each use.
        monde.playSound(null, joueur.getX(), joueur.getEyeY(), joueur.getZ(),
                Mobilier.SON_CLAP.get(), SoundSource.PLAYERS, 1.0F, 0.95F + monde.random.nextFloat() * 0.1F);
        // The cooldown applies to every clap the player holds, since it is keyed by the item.
        joueur.getCooldowns().addCooldown(this, FERME);
        joueur.swing(main);
        // The result is SUCCESS on the client and CONSUME on the server.
        return InteractionResultHolder.sidedSuccess(objet, monde.isClientSide());
    }

    @Override
    public void appendHoverText(ItemStack objet, Item.TooltipContext contexte, List<Component> lignes, TooltipFlag drapeau) {
        lignes.add(Component.translatable("item.moreblock_furniture.clap.aide").withStyle(ChatFormatting.GRAY));
    }
}
