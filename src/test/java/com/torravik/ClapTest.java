/*
 * Uses the clap once, then checks its sound, the arm swing, the 14-tick recharge seen through the
 * ferme property, and the tooltip.
 */
package com.torravik;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

/** Le clap : claquement, recharge de 14 ticks, propriete ferme et infobulle. */
class ClapTest {
    @Test
    void claqueEtSeRecharge() throws Exception {
        Jeu j = new Jeu();
        var p = j.joueur;
        var m = InteractionHand.MAIN_HAND;
        ItemStack clap = new ItemStack(Mobilier.CLAP.get());
        p.setItemInHand(m, clap);
        var ferme = ItemProperties.getProperty(clap, ResourceLocation.fromNamespaceAndPath(Mobilier.MODID, "ferme"));
        List<Level.PlayedSound> sons = j.monde.sounds;
        int n = sons.size();
        assertTrue(clap.use(j.monde, p, m).getResult().consumesAction());
        assertEquals(n + 1, sons.size());
        Level.PlayedSound s = sons.get(n);
        // The sound is recorded with no excepted player and comes from the user's eye position.
        assertNull(s.except());
        assertSame(Mobilier.SON_CLAP.get(), s.sound());
        assertEquals(SoundSource.PLAYERS, s.source());
        assertEquals(List.of(p.getX(), p.getEyeY(), p.getZ()), List.of(s.x(), s.y(), s.z()));
        assertTrue(s.pitch() >= 0.95F && s.pitch() <= 1.05F);
        assertTrue(p.swinging && p.swingingArm == m);
        // Thirteen ticks after the clap, ferme still reads 1. At the fourteenth tick it reads 0,
        // and the clap can be used again.
        j.ticks(13);
        assertEquals(1, ferme.unclampedCall(clap, null, p, 0));
        j.ticks(1);
        assertEquals(0, ferme.unclampedCall(clap, null, p, 0));
        assertTrue(clap.use(j.monde, p, m).getResult().consumesAction());
        // The tooltip must hold the hint line, styled gray.
        assertTrue(clap.getTooltipLines(Item.TooltipContext.EMPTY, p, TooltipFlag.NORMAL).stream().anyMatch(
                c -> c.getString().equals("Right-click to clap the scene") && c.getStyle() == ChatFormatting.GRAY));
    }
}
