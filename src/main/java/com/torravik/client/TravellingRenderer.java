/*
 * Draws the dolly entity as the standalone "travelling" block model, seated on rails like a
 * minecart. The position is interpolated between ticks, then the rail point and two samples 0.3
 * blocks ahead and behind set the height, yaw and pitch. A hurt wobble is added before the model
 * is drawn with the block atlas. The model location comes from MeubleRenderer.modele and must have
 * been registered by MobilierClient.
 */
package com.torravik.client;

import com.torravik.studio.TravellingEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.model.data.ModelData;

/** Le travelling : le modèle « travelling » posé sur les rails à la manière d'un wagonnet. */
public class TravellingRenderer extends EntityRenderer<TravellingEntity> {

    /** Le rayon d'un galet, en blocs. */
    private static final float GALETS = 0.078125f;

    public TravellingRenderer(EntityRendererProvider.Context contexte) {
        super(contexte);
        shadowRadius = 0.7f;
    }

    @Override
    public void render(TravellingEntity chariot, float lacet, float partiel, PoseStack pile,
                       MultiBufferSource tampons, int lumiere) {
        // The base call runs before the push, so the transforms below do not apply to it.
        super.render(chariot, lacet, partiel, pile, tampons, lumiere);
        pile.pushPose();

        // Position et orientation suivent les rails, comme pour un wagonnet.
        double x = Mth.lerp(partiel, chariot.xOld, chariot.getX());
        double y = Mth.lerp(partiel, chariot.yOld, chariot.getY());
        double z = Mth.lerp(partiel, chariot.zOld, chariot.getZ());
        // getPos may give null; in that case the model keeps the interpolated yaw and pitch and no
        // rail offset is applied.
        Vec3 ici = chariot.getPos(x, y, z);
        float tangage = Mth.lerp(partiel, chariot.xRotO, chariot.getXRot());
        if (ici != null) {
            Vec3 devant = chariot.getPosOffs(x, y, z, 0.3);
            Vec3 derriere = chariot.getPosOffs(x, y, z, -0.3);
            // A missing sample falls back to the rail point, so the height average still has two
            // values.
            if (devant == null) devant = ici;
            if (derriere == null) derriere = ici;
            // The height is the mean of the front and back samples, which smooths the model over
            // slope changes.
            pile.translate(ici.x - x, (devant.y + derriere.y) / 2 - y, ici.z - z);
            Vec3 sens = derriere.add(-devant.x, -devant.y, -devant.z);
            // The direction is zero when both samples fell back to the rail point; testing for
            // that avoids normalizing a zero vector.
            if (sens.length() != 0) {
                sens = sens.normalize();
                // For example, a direction of (1,0,0) gives a yaw of 0 degrees and (0,0,1) gives
                // 90.
                lacet = (float) (Math.atan2(sens.z, sens.x) * 180 / Math.PI);
                // On level rails sens.y is 0, so the pitch is 0.
                tangage = (float) (Math.atan(sens.y) * 73);
            }
        }
        pile.translate(0, 0.375f, 0);
        pile.mulPose(Axis.YP.rotationDegrees(180 - lacet));
        pile.mulPose(Axis.ZP.rotationDegrees(-tangage));
        // The wobble applies only while the remaining hurt time is positive, and its size grows
        // with damage. For example, coup 5, degats 20 and direction 1 give sin(5)·5·20/10 ≈ −9.6
        // degrees.
        float coup = chariot.getHurtTime() - partiel;
        float degats = Math.max(0, chariot.getDamage() - partiel);
        if (coup > 0) pile.mulPose(Axis.XP.rotationDegrees(Mth.sin(coup) * coup * degats / 10 * chariot.getHurtDir()));

        // Le modèle est recentré sur l'axe du chariot et abaissé au niveau des rails.
        pile.mulPose(Axis.YP.rotationDegrees(90));
        // The half-block shift centers the model's unit box on the entity's axis.
        pile.translate(-0.5f, -0.453125f, -0.5f);
        BakedModel modele = Minecraft.getInstance().getModelManager().getModel(MeubleRenderer.modele("travelling"));
        // A null block state and render type are passed because the model is drawn without a block
        // in the world.
        Minecraft.getInstance().getBlockRenderer().getModelRenderer().renderModel(
                pile.last(), tampons.getBuffer(Sheets.cutoutBlockSheet()), null, modele,
                1f, 1f, 1f, lumiere, OverlayTexture.NO_OVERLAY, ModelData.EMPTY, null);
        pile.popPose();
    }

    @Override
    public ResourceLocation getTextureLocation(TravellingEntity chariot) {
        // Returns the block atlas, the texture that the cutout block sheet samples.
        return InventoryMenu.BLOCK_ATLAS;
    }
}
