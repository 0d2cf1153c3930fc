// Stand-in for the game's MapColor.
package net.minecraft.world.level.material;

/**
 * Name only; the game's colours carry an id and an RGB value.
 */
public record MapColor(String name) {
    public static final MapColor NONE = new MapColor("none");
    public static final MapColor STONE = new MapColor("stone");
    public static final MapColor WOOL = new MapColor("wool");
    public static final MapColor METAL = new MapColor("metal");
    public static final MapColor PLANT = new MapColor("plant");
    public static final MapColor WOOD = new MapColor("wood");
}
