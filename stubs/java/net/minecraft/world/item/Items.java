// Stand-in for the game's Items: buckets, fish buckets and the disc "cat".
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties().stacksTo(16)));
    /**
     * These are plain Items here, while in the game each fish, axolotl and tadpole bucket is a
     * MobBucketItem that empties water and releases its mob.
     */
    public static final Item COD_BUCKET = bucket("cod_bucket");
    public static final Item SALMON_BUCKET = bucket("salmon_bucket");
    public static final Item TROPICAL_FISH_BUCKET = bucket("tropical_fish_bucket");
    public static final Item PUFFERFISH_BUCKET = bucket("pufferfish_bucket");
    public static final Item AXOLOTL_BUCKET = bucket("axolotl_bucket");
    public static final Item TADPOLE_BUCKET = bucket("tadpole_bucket");
    public static final Item MUSIC_DISC_CAT;

    static {
        ResourceLocation cat = ResourceLocation.withDefaultNamespace("cat");
        BuiltInRegistries.JUKEBOX_SONG.register(cat, new JukeboxSong(SoundEvents.MUSIC_DISC_CAT, 185));
        MUSIC_DISC_CAT = register("music_disc_cat", new Item(new Item.Properties().stacksTo(1)
                .component(DataComponents.JUKEBOX_PLAYABLE, ResourceKey.create(Registries.JUKEBOX_SONG, cat))));
    }

    private static Item bucket(String name) {
        return register(name, new Item(new Item.Properties().stacksTo(1)));
    }

    private static Item register(String name, Item item) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    }
}
