// Stand-in for the game's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent BUCKET_EMPTY_FISH = register("item.bucket.empty_fish");
    public static final SoundEvent BUCKET_FILL_FISH = register("item.bucket.fill_fish");
    public static final SoundEvent BARREL_OPEN = register("block.barrel.open");
    public static final SoundEvent STONE_BUTTON_CLICK_ON = register("block.stone_button.click_on");
    public static final SoundEvent STONE_BUTTON_CLICK_OFF = register("block.stone_button.click_off");
    /**
     * A plain SoundEvent here; the game declares the music disc sounds as registry holders.
     */
    public static final SoundEvent MUSIC_DISC_CAT = register("music_disc.cat");

    private static SoundEvent register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return BuiltInRegistries.SOUND_EVENT.register(id, SoundEvent.createVariableRangeEvent(id));
    }
}
