// Stand-in for the game's DataComponents: the two the mod reads.
package net.minecraft.core.component;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.item.component.CustomData;

public final class DataComponents {
    public static final DataComponentType<ResourceKey<JukeboxSong>> JUKEBOX_PLAYABLE = new DataComponentType<>("jukebox_playable");
    public static final DataComponentType<CustomData> BUCKET_ENTITY_DATA = new DataComponentType<>("bucket_entity_data");
}
