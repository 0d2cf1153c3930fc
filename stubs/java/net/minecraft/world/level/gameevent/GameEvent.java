// Stand-in for the game's GameEvent.
package net.minecraft.world.level.gameevent;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Name only; the game's events also carry a notification radius.
 */
public record GameEvent(String name) {
    public static final GameEvent ENTITY_PLACE = new GameEvent("entity_place");

    public record Context(@Nullable Entity sourceEntity, @Nullable BlockState affectedState) {
        public static Context of(@Nullable Entity source, @Nullable BlockState state) {
            return new Context(source, state);
        }
    }
}
