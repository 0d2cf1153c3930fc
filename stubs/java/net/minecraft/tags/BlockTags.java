// Stand-in for the game's BlockTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> RAILS = TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("rails"));
}
