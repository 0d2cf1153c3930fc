// Stand-in for NeoForge's RenderGuiLayerEvent.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class RenderGuiLayerEvent extends Event {
    /**
     * Carries no layer name or GuiGraphics, unlike NeoForge's event.
     */
    public static class Pre extends RenderGuiLayerEvent implements ICancellableEvent {}
}
