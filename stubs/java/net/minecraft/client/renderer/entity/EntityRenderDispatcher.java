// Stand-in for the game's EntityRenderDispatcher: registered renderers, and a placeholder cube of the entity's size for vanilla creatures.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.client.model.data.ModelData;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final ModelBlockRenderer cube = new ModelBlockRenderer();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick,
                                          PoseStack pose, MultiBufferSource buffers, int light) {
        EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(entity.getType());
        pose.pushPose();
        pose.translate(x, y, z);
        if (provider != null) {
            // Renderers are created on first use with an empty context; the game builds them all
            // when resources load.
            EntityRenderer r = renderers.computeIfAbsent(entity.getType(), t -> provider.create(new EntityRendererProvider.Context()));
            r.render(entity, yaw, partialTick, pose, buffers, light);
        } else {
            float w = entity.getType().getWidth(), h = entity.getType().getHeight();
            pose.translate(-w / 2, 0, -w / 2);
            pose.scale(w, h, w);
            cube.renderModel(pose.last(), buffers.getBuffer(RenderType.entityCutout(TextureAtlas.LOCATION_BLOCKS)), null,
                    new BakedModel("placeholder", 0xFFFFFF), 1, 1, 1, light, OverlayTexture.NO_OVERLAY, ModelData.EMPTY, null);
        }
        pose.popPose();
    }
}
