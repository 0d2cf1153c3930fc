// Stand-in for the game's built-in registries, in the order the loader fills them.
package net.minecraft.core.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.JukeboxSong;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.presets.WorldPreset;

public final class BuiltInRegistries {
    public static final List<Registry<?>> REGISTRIES = new ArrayList<>();
    public static final Registry<Block> BLOCK = add(Registries.BLOCK);
    public static final Registry<Item> ITEM = add(Registries.ITEM);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(Registries.CREATIVE_MODE_TAB);
    public static final Registry<EntityType<?>> ENTITY_TYPE = add(Registries.ENTITY_TYPE);
    public static final Registry<SoundEvent> SOUND_EVENT = add(Registries.SOUND_EVENT);
    /**
     * The game loads jukebox songs and world presets from data packs into dynamic registries, not
     * into built-in ones as here.
     */
    public static final Registry<JukeboxSong> JUKEBOX_SONG = add(Registries.JUKEBOX_SONG);
    public static final Registry<WorldPreset> WORLD_PRESET = add(Registries.WORLD_PRESET);

    private static <T> Registry<T> add(ResourceKey<Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        REGISTRIES.add(registry);
        return registry;
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        for (Registry<?> r : REGISTRIES) if (r.key().equals(key)) return (Registry<T>) r;
        throw new IllegalStateException("Missing registry " + key);
    }
}
