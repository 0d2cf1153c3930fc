// Stand-in for the game's SoundType.
package net.minecraft.world.level.block;

/**
 * Only a name; the game's sound types also carry volume, pitch and the sound events they play.
 */
public record SoundType(String name) {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType WOOL = new SoundType("wool");
    public static final SoundType GLASS = new SoundType("glass");
    public static final SoundType METAL = new SoundType("metal");
    public static final SoundType AZALEA = new SoundType("azalea");
}
