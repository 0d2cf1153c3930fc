package com.torravik.client;

import com.torravik.Gabarits;
import com.torravik.block.MeubleBlockEntity;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Bucketable;
import net.minecraft.world.level.Level;

/** Le contenu de l'aquarium : les poissons du bassin nagent pour de vrai,
    et l'eau les entoure. */
public final class Aquarium {

    private Aquarium() {
    }

    private static final ResourceLocation EAU =
            ResourceLocation.withDefaultNamespace("block/water_still");

    /** La teinte de l'eau (rouge, vert, bleu). */
    private static final int TEINTE = 0x3F76E4;

    /** Le calque de l'eau, translucide. */
    static final RenderType TYPE_EAU = Eau.TYPE;

    /** Le champ « wasTouchingWater » des entités, pour les marquer comme dans
        l'eau ; null s'il est introuvable. */
    private static Field dansLEau;

    static {
        try {
            // Looked up by this exact name. If it isn't found, fish are simply not marked as in
            // water.
            dansLEau = Entity.class.getDeclaredField("wasTouchingWater");
            dansLEau.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            dansLEau = null;
        }
    }

    /** On fait nager chaque poisson de la caisse, et on met l'eau autour. */
    public static void dessiner(MeubleBlockEntity be, float partiel,
                                PoseStack pile, MultiBufferSource tampons, int lumiere, boolean allume) {
        Gabarits.Gabarit g = be.gabarit();
        float[] b = g.bassin();
        // When lit, 0xF000F0 is full block light and full sky light, so the fish and the water
        // glow.
        int lum = allume ? 0x00F000F0 : lumiere;

        Level monde = be.getLevel();
        if (monde == null) {
            return;
        }
        List<Entity> corps = corps(be, monde);

        // Le temps du jeu, en secondes : le mouvement dérive continûment.
        // Tous les poissons suivent le même temps.
        double t = (monde.getGameTime() + partiel) / 20.0;

        EntityRenderDispatcher dispatch = Minecraft.getInstance().getEntityRenderDispatcher();
        // Les bornes du bassin, en blocs, pour que les poissons restent entre
        // les vitres.
        float x0 = b[0] / 16F;
        float y0 = b[1] / 16F;
        float z0 = b[2] / 16F;
        float x1 = b[3] / 16F;
        float y1 = b[4] / 16F;
        float z1 = b[5] / 16F;
        for (int i = 0; i < corps.size(); i++) {
            Entity e = corps.get(i);
            // Chaque espèce a sa taille.
            float echelle = e.getType() == EntityType.AXOLOTL ? 0.45F
                    : e.getType() == EntityType.SALMON ? 0.5F : 0.6F;
            // La marge aux vitres.
            float marge = 0.12F;
            // Chacun décrit sa courbe autour du centre, avec sa phase et sa
            // vitesse ; la position reste continue.
            double cx = (x0 + x1) / 2F;
            double cy = (y0 + y1) / 2F;
            double cz = (z0 + z1) / 2F;
            // Example: a basin spanning 2 to 14 pixels gives a centre of 0.5 and ax = 0.375 - 0.12
            // - 0.10 = 0.155 blocks on each side.
            double ax = (x1 - x0) / 2F - marge - 0.10;
            // Floored at 0.02 so that a shallow basin still keeps a small bob.
            double ay = Math.max(0.02, (y1 - y0) / 2F - 0.22);  // on frôle le fond
            double az = (z1 - z0) / 2F - marge;
            double ph = i * 2.399;                                // l'angle d'or entre les phases
            // Three speeds, 0.23, 0.27 and 0.31 rad/s, cycling with i.
            double w = 0.23 + 0.04 * (i % 3);
            double px = cx + ax * Math.sin(t * w + ph);
            // Each axis runs at its own frequency (1, 1.7 and 2 times w), so the path is not a
            // plain circle.
            double py = cy - 0.06 + ay * Math.sin(t * w * 1.7 + ph * 1.3);
            double pz = cz + az * Math.sin(t * w * 2.0 + ph * 0.7);
            // Lacet dans le sens du mouvement : dérivée en z comme en x, sinon
            // le poisson nage de côté.
            double vx = ax * w * Math.cos(t * w + ph);
            double vz = az * w * 2.0 * Math.cos(t * w * 2.0 + ph * 0.7);
            // atan2(-vx, vz) follows the game's yaw convention, where 0 faces +z.
            float lacet = (float) (Mth.atan2(-vx, vz) * Mth.RAD_TO_DEG);
            if (e instanceof LivingEntity vivant) {
                // Old and current rotations are set alike, so the renderer's interpolation between
                // them adds no spin.
                vivant.yBodyRotO = lacet;
                vivant.yBodyRot = lacet;
                vivant.yHeadRotO = lacet;
                vivant.yHeadRot = lacet;
            }
            e.setYRot(lacet);
            e.yRotO = lacet;
            pile.pushPose();
            pile.translate(px, py - 0.1 * echelle, pz);
            pile.scale(echelle, echelle, echelle);
            // The pose already carries position and scale, so the entity is drawn at the origin.
            dispatch.render(e, 0, 0, 0, lacet, partiel, pile, tampons, lum);
            pile.popPose();
        }

        // L'eau, juste sous le haut du bassin. Une boîte sans fond.
        eau(pile.last(), tampons.getBuffer(TYPE_EAU),
                x0, y0, z0, x1, y1, z1, lum);
    }

    /** Les créatures des poissons du bassin, créées une fois et gardées dans
        le bloc. */
    private static List<Entity> corps(MeubleBlockEntity be, Level monde) {
        // Déjà faites ? On garde les mêmes : chaque chargement du contenu les oublie, et une
        // créature de type inconnu n'a pas de corps, le compte peut donc différer.
        if (be.corps != null) {
            return be.corps;
        }
        List<Entity> liste = new ArrayList<>();
        for (CompoundTag p : be.poissons()) {
            // Unknown type names, and types whose creation returns null, are skipped.
            EntityType.byString(p.getString("type")).ifPresent(type -> {
                Entity e = type.create(monde);
                if (e == null) {
                    return;
                }
                if (e instanceof Bucketable seau) {
                    // On rend au poisson ses données de seau (variante,
                    // couleur...).
                    seau.loadFromBucketTag(p.getCompound("donnees"));
                }
                // Chaque poisson a son âge : deux poissons ne s'animent pas à
                // l'unisson.
                e.tickCount = monde.random.nextInt(400);
                // On le marque comme dans l'eau.
                if (dansLEau != null) {
                    try {
                        // So the renderers treat them as swimming rather than stranded.
                        dansLEau.setBoolean(e, true);
                    } catch (IllegalAccessException ignored) {
                    }
                }
                liste.add(e);
            });
        }
        be.corps = liste;
        return liste;
    }

    /** Cinq faces : le dessus et les quatre côtés, sans fond. */
    private static void eau(PoseStack.Pose p, VertexConsumer vc,
                            float x0, float y0, float z0, float x1, float y1, float z1, int lum) {
        TextureAtlasSprite s = Minecraft.getInstance()
                .getTextureAtlas(TextureAtlas.LOCATION_BLOCKS).apply(EAU);
        // 1/16 of a block below the top of the basin.
        float yh = y1 - 0.0625F;                  // on reste sous le haut
        float u0 = s.getU0(), u1 = s.getU1();
        float v0 = s.getV0(), v1 = s.getV1();

        // Dessus, puis les quatre côtés.
        quad(vc, p, x0, yh, z0, x0, yh, z1, x1, yh, z1, x1, yh, z0,
                u0, v0, u1, v1, 0, 1, 0, lum);
        // In each quad the vertex order matches its normal; the top, for instance, winds to +y.
        quad(vc, p, x1, y0, z0, x0, y0, z0, x0, yh, z0, x1, yh, z0,
                u0, v0, u1, v1, 0, 0, -1, lum);
        quad(vc, p, x0, y0, z1, x1, y0, z1, x1, yh, z1, x0, yh, z1,
                u0, v0, u1, v1, 0, 0, 1, lum);
        quad(vc, p, x0, y0, z0, x0, y0, z1, x0, yh, z1, x0, yh, z0,
                u0, v0, u1, v1, -1, 0, 0, lum);
        quad(vc, p, x1, y0, z1, x1, y0, z0, x1, yh, z0, x1, yh, z1,
                u0, v0, u1, v1, 1, 0, 0, lum);
    }

    private static void quad(VertexConsumer vc, PoseStack.Pose p,
                             float ax, float ay, float az, float bx, float by, float bz,
                             float cx, float cy, float cz, float dx, float dy, float dz,
                             float u0, float v0, float u1, float v1, float nx, float ny, float nz, int lum) {
        // TEINTE splits into 63, 118 and 228.
        int rouge = (TEINTE >> 16) & 0xFF;
        int vert = (TEINTE >> 8) & 0xFF;
        int bleu = TEINTE & 0xFF;
        // 0x78 is 120 of 255, a little under half opaque.
        int alpha = 0x78;                         // l'eau laisse voir, mais compte

        vc.addVertex(p, ax, ay, az).setColor(rouge, vert, bleu, alpha).setUv(u0, v1)
                .setOverlay(OverlayTexture.NO_OVERLAY).setLight(lum).setNormal(p, nx, ny, nz);
        vc.addVertex(p, bx, by, bz).setColor(rouge, vert, bleu, alpha).setUv(u1, v1)
                .setOverlay(OverlayTexture.NO_OVERLAY).setLight(lum).setNormal(p, nx, ny, nz);
        vc.addVertex(p, cx, cy, cz).setColor(rouge, vert, bleu, alpha).setUv(u1, v0)
                .setOverlay(OverlayTexture.NO_OVERLAY).setLight(lum).setNormal(p, nx, ny, nz);
        vc.addVertex(p, dx, dy, dz).setColor(rouge, vert, bleu, alpha).setUv(u0, v0)
                .setOverlay(OverlayTexture.NO_OVERLAY).setLight(lum).setNormal(p, nx, ny, nz);
    }

    /** Le calque de l'eau : format d'entité, translucide, sur l'atlas des
        blocs, avec lumière et overlay, sans écrire la profondeur. */
    static final class Eau extends RenderType {
        /**
         * The subclass exists only to reach RenderType's protected create and its state constants.
         */
        static final RenderType TYPE = create(
                "moreblock_furniture_eau",
                DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS,
                1536, true, true,
                CompositeState.builder()
                        .setShaderState(RENDERTYPE_ENTITY_TRANSLUCENT_CULL_SHADER)
                        .setTextureState(new TextureStateShard(
                                TextureAtlas.LOCATION_BLOCKS, false, false))
                        .setTransparencyState(TRANSLUCENT_TRANSPARENCY)
                        .setLightmapState(LIGHTMAP)
                        .setOverlayState(OVERLAY)
                        .setWriteMaskState(COLOR_WRITE)
                        .createCompositeState(true));

        /**
         * Java requires a constructor that calls super; this one is never invoked.
         */
        private Eau(String nom, VertexFormat format, VertexFormat.Mode mode, int taille,
                    boolean fissures, boolean trier, Runnable avant, Runnable apres) {
            super(nom, format, mode, taille, fissures, trier, avant, apres);
        }
    }
}
