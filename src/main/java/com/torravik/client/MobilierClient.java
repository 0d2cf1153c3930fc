/*
 * Registers the client-side drawing for the furniture mod on the mod event bus, client side only,
 * through three handlers: renderers for the furniture block entity and two entities, a model
 * property for the clap item, and the extra models that the renderers later look up by name.
 */
package com.torravik.client;

import com.torravik.Gabarits;
import com.torravik.Mobilier;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;

@EventBusSubscriber(modid = "moreblock_furniture", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class MobilierClient {

    private MobilierClient() {}

    @SubscribeEvent
    public static void rendus(EntityRenderersEvent.RegisterRenderers evenement) {
        evenement.registerBlockEntityRenderer(Mobilier.MEUBLE_BE.get(), MeubleRenderer::new);
        // The seat entity gets a renderer that draws nothing.
        evenement.registerEntityRenderer(Mobilier.SIEGE.get(), NoopRenderer::new);
        evenement.registerEntityRenderer(Mobilier.TRAVELLING.get(), TravellingRenderer::new);
    }

    @SubscribeEvent
    public static void preparer(FMLClientSetupEvent evenement) {
        // enqueueWork runs the registration on the main thread after parallel setup. The "ferme"
        // property is 1 only while the holder is a player whose cooldown for this item is running,
        // and 0 otherwise, including when there is no holder.
        evenement.enqueueWork(() -> ItemProperties.register(Mobilier.CLAP.get(),
                ResourceLocation.fromNamespaceAndPath("moreblock_furniture", "ferme"),
                (objet, monde, porteur, graine) ->
                        porteur instanceof Player joueur && joueur.getCooldowns().isOnCooldown(objet.getItem()) ? 1f : 0f));
    }

    /** Enregistre les modèles de toutes les parties de tous les meubles, ainsi que celui du
     * travelling, pour qu'ils soient cuits avec les autres. */
    @SubscribeEvent
    public static void modeles(ModelEvent.RegisterAdditional evenement) {
        // Each part's model name goes through the same MeubleRenderer.modele location that
        // rendering later fetches, so every name the renderers use must be registered here to be
        // baked.
        for (Gabarits.Gabarit g : Gabarits.TOUS) {
            for (Gabarits.Partie p : g.parties()) {
                evenement.register(MeubleRenderer.modele(p.modele()));
            }
        }
        evenement.register(MeubleRenderer.modele("travelling"));
    }
}
