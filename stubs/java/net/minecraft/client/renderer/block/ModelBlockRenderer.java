// Stand-in for the game's ModelBlockRenderer: draws a baked model's six faces.
package net.minecraft.client.renderer.block;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

public class ModelBlockRenderer {
    private static final int[][] FACES = {
        {0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1}, {0, 1, 0, 0, 1, 1, 1, 1, 1, 1, 1, 0},
        {0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0, 0}, {0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1, 1},
        {0, 0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0}, {1, 0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1}};
    private static final float[][] UV = {{0, 1}, {1, 1}, {1, 0}, {0, 0}};

    /**
     * Draws the same fixed faces from the FACES table for any model, tinted by its colour,
     * ignoring the model's own quads, state, data and render type, unlike the game, which draws
     * the model's baked quads.
     */
    public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, @Nullable BlockState state, BakedModel model,
                            float red, float green, float blue, int light, int overlay, ModelData data, @Nullable RenderType type) {
        int t = model.tint();
        for (int[] f : FACES)
            for (int i = 0; i < 4; i++)
                consumer.addVertex(pose, f[i * 3], f[i * 3 + 1], f[i * 3 + 2])
                        .setColor((int) (red * (t >> 16 & 255)), (int) (green * (t >> 8 & 255)), (int) (blue * (t & 255)), 255)
                        .setUv(UV[i][0], UV[i][1]).setOverlay(overlay).setLight(light);
    }
}
