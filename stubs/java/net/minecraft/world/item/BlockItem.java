// Stand-in for the game's BlockItem: places its block as the game does.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    public Block getBlock() { return block; }
    @Override public String getDescriptionId() { return block.getDescriptionId(); }

    /**
     * Placement here skips the game's survival and entity-collision checks, its sound and its game
     * event.
     */
    @Override
    public InteractionResult useOn(UseOnContext use) {
        BlockPlaceContext context = new BlockPlaceContext(use);
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (!level.getBlockState(pos).canBeReplaced(context)) return InteractionResult.FAIL;
        BlockState state = block.getStateForPlacement(context);
        if (state == null || !level.setBlock(pos, state, Block.UPDATE_ALL)) return InteractionResult.FAIL;
        block.setPlacedBy(level, pos, state, context.getPlayer(), context.getItemInHand());
        context.getItemInHand().consume(1, context.getPlayer());
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
