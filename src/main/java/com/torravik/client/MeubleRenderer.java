package com.torravik.client;

import com.torravik.Gabarits;
import com.torravik.block.MeubleBlock;
import com.torravik.block.MeubleBlockEntity;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.model.data.ModelData;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Dessin d'un meuble posé : les parties du gabarit sont pivotées autour de leur charnière,
 * les faisceaux de lumière sont rendus en cônes additifs, et les écrans affichent leur
 * texture quand le meuble est allumé. */
public class MeubleRenderer implements BlockEntityRenderer<MeubleBlockEntity> {

    /** Additif sans écriture de profondeur : des couches qui se croisent ne se tronquent pas. */
    private static final RenderType FAISCEAU = Faisceaux.TYPE;

    public MeubleRenderer(BlockEntityRendererProvider.Context contexte) {}

    /** Emplacement autonome du modèle d'une partie (models/block/xxx). */
    public static ModelResourceLocation modele(String nom) {
        // MobilierClient.modeles registers locations built by this same method, so a part drawn
        // here must have its name there.
        return ModelResourceLocation.standalone(
                ResourceLocation.fromNamespaceAndPath("moreblock_furniture", "block/" + nom));
    }

    @Override
    public void render(MeubleBlockEntity be, float partiel, PoseStack pile,
                       MultiBufferSource tampons, int lumiere, int recouvrement) {
        BlockState etat = be.getBlockState();
        // Returns before the first pushPose, so the pose stack stays balanced, and before
        // getValue(FACE), which throws on a state without that property.
        if (!(etat.getBlock() instanceof MeubleBlock)) return;
        Gabarits.Gabarit g = be.gabarit();

        // Tout le meuble tourne autour du centre du bloc selon son orientation.
        float lacet = etat.getValue(MeubleBlock.FACE).toYRot();
        pile.pushPose();
        pile.translate(0.5, 0, 0.5);
        // -lacet + 180: north (180) gives no turn, so template coordinates are drawn as written
        // for a north facing; south (0) turns half a turn.
        pile.mulPose(Axis.YP.rotationDegrees(-lacet + 180));
        pile.translate(-0.5, 0, -0.5);

        Gabarits.Partie[] parties = g.parties();
        // The index i is the part's key for be.angle, so part order in the template matters.
        for (int i = 0; i < parties.length; i++) {
            Gabarits.Partie p = parties[i];
            BakedModel modele = Minecraft.getInstance().getModelManager().getModel(modele(p.modele()));

            // Each part gets its own pose, so hinge rotations never add up between parts.
            pile.pushPose();
            // Rotation autour de la charnière de la partie, axe et angle donnés par le gabarit.
            pile.translate(p.px() / 16f, p.py() / 16f, p.pz() / 16f);
            pile.mulPose(new Quaternionf().rotationAxis(
                    (float) Math.toRadians(be.angle(i, partiel)), p.ax(), p.ay(), p.az()));
            pile.translate(-p.px() / 16f, -p.py() / 16f, -p.pz() / 16f);

            // Lumière prise au bloc du monde où se trouve la charnière de la partie.
            int lum = lumiere;
            if (be.getLevel() != null) {
                Vec3 charniere = new Vec3(p.px() / 16f, p.py() / 16f, p.pz() / 16f);
                // Math.floor, not a cast, picks the block: a hinge at px = -4 gives -0.25 and so
                // the neighbour at -1, while px = 24 gives 1.5 and the block at +1. The hinge is
                // the fixed point of the part's rotation, so its unrotated coordinates already
                // give where it sits.
                BlockPos ici = be.getBlockPos().offset(MeubleBlock.tourner(
                        (int) Math.floor(charniere.x), (int) Math.floor(charniere.y),
                        (int) Math.floor(charniere.z), etat.getValue(MeubleBlock.FACE)));
                lum = LevelRenderer.getLightColor(be.getLevel(), ici);
            }
            Minecraft.getInstance().getBlockRenderer().getModelRenderer().renderModel(
                    pile.last(), tampons.getBuffer(RenderType.cutout()), etat, modele,
                    1f, 1f, 1f, lum, recouvrement, ModelData.EMPTY, RenderType.cutout());
            pile.popPose();
        }

        // Faisceaux volumétriques : deux cônes (halo large et coeur resserré) qui s'estompent
        // vers leur bout.
        float elan = be.elan(partiel);
        // Below 0.01 the beams would hardly show; skipping them also avoids fetching the buffer.
        if (elan > 0.01f && g.faisceaux().length > 0) {
            VertexConsumer vc = tampons.getBuffer(FAISCEAU);
            for (Gabarits.Faisceau f : g.faisceaux()) {
                // The two passes add up: halo 0.45 plus core 0.55 give the full intensite times
                // elan where they overlap. The core narrows to 0.55 of r0 at the origin and 0.45
                // of r1 at the end.
                cone(pile.last().pose(), vc, f, f.r0(), f.r1(), f.intensite() * 0.45f * elan);
                cone(pile.last().pose(), vc, f, f.r0() * 0.55f, f.r1() * 0.45f, f.intensite() * 0.55f * elan);
            }
        }

        // Écrans : sprites pris dans l'atlas des blocs.
        if (etat.getValue(MeubleBlock.ALLUME) && g.ecrans().length > 0) {
            // Screens use the block's own light, not the per-part light.
            ecrans(pile, tampons, g, lumiere);
        }

        // L'aquarium est dessiné par Aquarium.
        if (g.genre("aquarium") && g.bassin().length == 6) {
            Aquarium.dessiner(be, partiel, pile, tampons, lumiere, etat.getValue(MeubleBlock.ALLUME));
        }

        // Closes the facing pose; beams, screens and aquarium were all drawn inside it and turn
        // with the block.
        pile.popPose();
    }

    /** Dessine les écrans du gabarit avec l'atlas des blocs ; un écran lumineux reçoit la
     * pleine lumière. Chaque sommet tient en cinq valeurs : x, y, z, u, v. */
    private static void ecrans(PoseStack pile, MultiBufferSource tampons,
                               Gabarits.Gabarit g, int lumiere) {
        Function<ResourceLocation, TextureAtlasSprite> atlas =
                Minecraft.getInstance().getTextureAtlas(TextureAtlas.LOCATION_BLOCKS);
        VertexConsumer vc = tampons.getBuffer(RenderType.text(TextureAtlas.LOCATION_BLOCKS));
        Matrix4f m = pile.last().pose();
        for (Gabarits.Ecran e : g.ecrans()) {
            TextureAtlasSprite sprite = atlas.apply(
                    ResourceLocation.fromNamespaceAndPath("moreblock_furniture", e.texture()));
            // 0xF000F0 is full block and sky light, so a glowing screen ignores its surroundings.
            int lum = e.lumineux() ? 0xF000F0 : lumiere;
            float[] q = e.quads();
            // Only whole groups of five are read and any leftover is ignored. The text type draws
            // quads, so four vertices make one quad and q should hold a multiple of 20 values.
            for (int i = 0; i + 4 < q.length; i += 5) {
                vc.addVertex(m, q[i] / 16f, q[i + 1] / 16f, q[i + 2] / 16f)
                        .setColor(255, 255, 255, 255)
                        .setUv(sprite.getU(q[i + 3]), sprite.getV(q[i + 4]))
                        .setLight(lum);
            }
        }
    }

    /** Cône d'un faisceau : du rayon r0 (à l'émission) au rayon r1 (au bout), teinté de la
     * couleur du faisceau, dont l'éclat décroît par paliers jusqu'à s'éteindre au bout. */
    private static void cone(Matrix4f m, VertexConsumer vc, Gabarits.Faisceau f,
                             float r0, float r1, float force) {
        Vector3f o = new Vector3f(f.ox(), f.oy(), f.oz()).div(16f);
        Vector3f d = new Vector3f(f.dx(), f.dy(), f.dz()).normalize();
        // Up is the helper axis unless the beam is nearly vertical, where the cross product with
        // up would shrink toward zero.
        Vector3f aide = Math.abs(d.y) < 0.9f ? new Vector3f(0, 1, 0) : new Vector3f(1, 0, 0);
        Vector3f e1 = new Vector3f(d).cross(aide).normalize();
        Vector3f e2 = new Vector3f(d).cross(e1).normalize();
        Vector3f fin = new Vector3f(d).mul(f.longueur()).add(o);
        // couleur is read as 0xRRGGBB; bits above 24 are dropped.
        int rouge = (f.couleur() >> 16) & 0xff;
        int vert = (f.couleur() >> 8) & 0xff;
        int bleu = f.couleur() & 0xff;
        int n = 16;
        // Two bands: from the origin to 30% of the length the strength falls from force to 0.6
        // force, then to zero at the end; with longueur 4 the first band stops 1.2 blocks out.
        // Origin and radii are in sixteenths, longueur in blocks.
        float[] t = {0.0f, 0.3f, 1.0f};
        float[] a = {force, force * 0.6f, 0.0f};
        for (int k = 0; k < 2; k++) {
            Vector3f c0 = new Vector3f(fin).sub(o).mul(t[k]).add(o);
            Vector3f c1 = new Vector3f(fin).sub(o).mul(t[k + 1]).add(o);
            float ra = (r0 + (r1 - r0) * t[k]) / 16f;
            float rb = (r0 + (r1 - r0) * t[k + 1]) / 16f;
            for (int i = 0; i < n; i++) {
                double t0 = 2 * Math.PI * i / n, t1 = 2 * Math.PI * (i + 1) / n;
                // Each quad joins two consecutive angles on the near ring to the same angles on
                // the far ring. Culling is off, so winding does not matter; one cone is 2 bands of
                // 16 quads.
                sommet(m, vc, c0, e1, e2, ra, t0, rouge, vert, bleu, a[k]);
                sommet(m, vc, c0, e1, e2, ra, t1, rouge, vert, bleu, a[k]);
                sommet(m, vc, c1, e1, e2, rb, t1, rouge, vert, bleu, a[k + 1]);
                sommet(m, vc, c1, e1, e2, rb, t0, rouge, vert, bleu, a[k + 1]);
            }
        }
    }

    private static void sommet(Matrix4f m, VertexConsumer vc, Vector3f c, Vector3f e1, Vector3f e2,
                               float r, double t, int rouge, int vert, int bleu, float force) {
        float x = c.x + r * (float) (Math.cos(t) * e1.x + Math.sin(t) * e2.x);
        float y = c.y + r * (float) (Math.cos(t) * e1.y + Math.sin(t) * e2.y);
        float z = c.z + r * (float) (Math.cos(t) * e1.z + Math.sin(t) * e2.z);
        // With additive blending the darkened colour acts as the transparency, so alpha stays 255.
        vc.addVertex(m, x, y, z).setColor((int) (rouge * force), (int) (vert * force), (int) (bleu * force), 255);
    }

    /**
     * Parts and beams reach past the block, so drawing goes on when the block itself is out of
     * view.
     */
    @Override
    public boolean shouldRenderOffScreen(MeubleBlockEntity be) {
        return true;
    }

    /**
     * Grown by 8 blocks on each side, a 17-block cube; anything reaching past it may be culled.
     */
    @Override
    public AABB getRenderBoundingBox(MeubleBlockEntity be) {
        // Les parties pivotées et les faisceaux sortent de la boîte du bloc.
        return new AABB(be.getBlockPos()).inflate(8);
    }

    @Override
    public int getViewDistance() {
        // In blocks, above the default of 64.
        return 96;
    }

    /**
     * Subclass only to reach the protected shards of RenderStateShard; its constructor is never
     * called.
     */
    static final class Faisceaux extends RenderType {
        /**
         * Not part of crumbling, sorted on upload, colour written but not depth.
         */
        static final RenderType TYPE = create("moreblock_furniture_faisceau",
                DefaultVertexFormat.POSITION_COLOR, VertexFormat.Mode.QUADS, 1536, false, true,
                RenderType.CompositeState.builder()
                        .setShaderState(RenderStateShard.RENDERTYPE_LIGHTNING_SHADER)
                        .setTransparencyState(RenderStateShard.LIGHTNING_TRANSPARENCY)
                        .setWriteMaskState(RenderStateShard.COLOR_WRITE)
                        .setCullState(RenderStateShard.NO_CULL)
                        .setOutputState(RenderStateShard.TRANSLUCENT_TARGET).createCompositeState(false));
        private Faisceaux(String nom, VertexFormat format, VertexFormat.Mode mode, int taille,
                          boolean fissures, boolean trier, Runnable avant, Runnable apres) {
            super(nom, format, mode, taille, fissures, trier, avant, apres);
        }
    }
}
