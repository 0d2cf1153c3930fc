// Stand-in for the game's BlockRenderDispatcher.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    public ModelBlockRenderer getModelRenderer() { return modelRenderer; }
}
