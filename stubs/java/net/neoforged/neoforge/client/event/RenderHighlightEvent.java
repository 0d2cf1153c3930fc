// Stand-in for NeoForge's RenderHighlightEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class RenderHighlightEvent extends Event implements ICancellableEvent {
    public static class Block extends RenderHighlightEvent {
        /**
         * Discards the hit result, while NeoForge's event keeps it for getTarget().
         */
        public Block(BlockHitResult target) {}
    }
}
