// Stand-in for the game's Blocks: those the mod and its scripted run use.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.MapColor;

public final class Blocks {
    /**
     * Air is a plain Block here without the no-loot-table and air flags, unlike the game's
     * AirBlock, which sets both.
     */
    public static final Block AIR = register("air", new Block(Properties.of().noCollission().replaceable()));
    public static final Block RAIL = register("rail", new RailBlock(Properties.of().noCollission().strength(0.7F).sound(SoundType.METAL)));
    public static final Block POLISHED_DEEPSLATE = register("polished_deepslate", new Block(Properties.of().mapColor(MapColor.STONE).strength(3.5F, 6.0F)));
    public static final Block SPRUCE_PLANKS = register("spruce_planks", new Block(Properties.of().mapColor(MapColor.WOOD).strength(2.0F, 3.0F).sound(SoundType.WOOD)));
    public static final Block WHITE_TERRACOTTA = register("white_terracotta", new Block(Properties.of().mapColor(MapColor.STONE).strength(1.25F, 4.2F)));

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
    }
}
