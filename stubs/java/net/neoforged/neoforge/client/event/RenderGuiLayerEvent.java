// Stand-in for NeoForge's RenderGuiLayerEvent.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class RenderGuiLayerEvent extends Event {
    private final String name;

    protected RenderGuiLayerEvent(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public static class Pre extends RenderGuiLayerEvent implements ICancellableEvent {
        public Pre(String name) {
            super(name);
        }
    }
}
