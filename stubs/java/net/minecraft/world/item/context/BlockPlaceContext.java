// Stand-in for the game's BlockPlaceContext: the clicked block when it can be replaced, else the one against its face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos pos;

    public BlockPlaceContext(UseOnContext use) {
        super(use.getLevel(), use.getPlayer(), use.getHand(), use.getItemInHand(), use.hit);
        BlockPos clicked = use.getClickedPos();
        pos = getLevel().getBlockState(clicked).canBeReplaced(this) ? clicked : clicked.relative(use.getClickedFace());
    }

    @Override
    public BlockPos getClickedPos() { return pos; }
}
