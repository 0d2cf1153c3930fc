package com.torravik;

import java.util.ArrayList;
import java.util.List;

/**
 * Gabarits — la description de chaque meuble : ses cases, ses boites, ses places, ses parties
 * mobiles, ses faisceaux, ses ecrans, ses flammes et son bassin. Toutes les mesures sont en
 * seiziemes de bloc, dans le repere du meuble tourne vers le nord (x est, z sud, l'avant en z = 0).
 */
public final class Gabarits {

    private Gabarits() {}

    /** Partie mobile : modele, charniere, axe et mouvement ("tour", "balance", "heure",
     * "minute" ou "seconde"). */
    public record Partie(String modele, float px, float py, float pz, float ax, float ay, float az,
                         String mode, float vitesse, float amplitude, int periode) {
        public boolean balance() { return mode.equals("balance"); }
    }

    /** Faisceau de lumiere : origine et rayons en seiziemes, longueur en blocs. */
    public record Faisceau(float ox, float oy, float oz, float dx, float dy, float dz,
                           float r0, float r1, float longueur, float intensite, int couleur) {}

    /** Ecran : texture et sommets (x, y, z, u, v), quatre par quad. */
    public record Ecran(String texture, boolean lumineux, float[] quads) {}

    public record Gabarit(String nom, String onglet, String genre, boolean allumable, int lumiere,
                          boolean solide, int assise, int rangs, int[][] cases, float[][] boites,
                          float[][] places, Partie[] parties, Faisceau[] faisceaux, Ecran[] ecrans,
                          float[][] flammes, float[] bassin) {
        public boolean genre(String g) { return genre.equals(g); }
    }

    /** Tous les gabarits, dans l'ordre des onglets : le mobilier, puis le studio. */
    public static final List<Gabarit> TOUS = List.of(
            // --- Coin bureau ---
            simple("chaise_gamer", "mobilier", "siege", false, 0, 10, 0, cases(0, 0, 0),
                    l(b(2, 0, 2, 14, 2, 14), b(7, 2, 7, 9, 7, 9), b(2, 7, 2, 14, 10, 14),
                            b(3, 10, 12, 13, 16, 15), b(1, 10, 4, 3, 13, 12), b(13, 10, 4, 15, 13, 12)),
                    l(v(8, 7))),
            simple("bureau_gamer", "mobilier", "deco", false, 0, 16, 0, cases(0, 0, 0, 1, 0, 0),
                    l(b(0, 14, 0, 32, 16, 16), b(1, 0, 2, 3, 14, 15), b(29, 0, 2, 31, 14, 15),
                            b(3, 10, 14, 29, 14, 15)), l()),
            g("ecran_jeu", "mobilier", "deco", true, 5, true, 0, 0, cases(0, 0, 0),
                    l(b(5, 0, 8, 11, 1, 13), b(7, 1, 10, 9, 5, 12), b(0, 4, 8, 16, 14, 10)), l(),
                    parties(), faisceaux(), ecrans(ecran("block/ecran_jeu", 1, 5, 15, 13, 7.9F)), l(), v()),
            g("ecran_vertical", "mobilier", "deco", true, 5, true, 0, 0, cases(0, 0, 0),
                    l(b(5, 0, 8, 11, 1, 13), b(7, 1, 10, 9, 3, 12), b(3, 2, 8, 13, 16, 10)), l(),
                    parties(), faisceaux(), ecrans(ecran("block/ecran_vertical", 4, 3, 12, 15, 7.9F)), l(), v()),
            simple("tour_pc", "mobilier", "deco", false, 0, 0, 0, cases(0, 0, 0),
                    l(b(4, 0, 1, 12, 15, 15)), l()),
            simple("radiateur", "mobilier", "deco", false, 0, 0, 0, cases(0, 0, 0),
                    l(b(1, 1, 12, 15, 14, 15), b(2, 0, 12, 14, 1, 15)), l()),
            simple("tableau_chat", "mobilier", "deco", false, 0, 0, 0, cases(0, 0, 0),
                    l(b(2, 3, 15, 14, 13, 16)), l()),
            simple("bureau_simple", "mobilier", "deco", false, 0, 16, 0, cases(0, 0, 0),
                    l(b(0, 14, 0, 16, 16, 16), b(1, 0, 1, 3, 14, 15), b(13, 0, 1, 15, 14, 15)), l()),
            // La canette se traverse.
            g("canette", "mobilier", "deco", false, 0, false, 0, 0, cases(0, 0, 0),
                    l(b(6, 0, 6, 10, 6, 10)), l(), parties(), faisceaux(), ecrans(), l(), v()),
            simple("panneaux_hexagonaux_cyan", "mobilier", "deco", true, 10, 0, 0, cases(0, 0, 0),
                    l(b(1, 1, 15, 8, 8, 16), b(8, 5, 15, 15, 12, 16), b(2, 9, 15, 9, 16, 16)), l()),
            simple("lampe_bureau", "mobilier", "deco", true, 14, 0, 0, cases(0, 0, 0),
                    l(b(4, 0, 4, 12, 1, 12), b(7, 1, 7, 9, 11, 9), b(4, 10, 3, 12, 13, 9)), l()),
            // --- Salon et chambre ---
            simple("canape_salon", "mobilier", "siege", false, 0, 8, 0, cases(0, 0, 0, 1, 0, 0),
                    l(b(0, 0, 1, 32, 8, 16), b(0, 8, 11, 32, 16, 16), b(0, 8, 1, 3, 12, 11),
                            b(29, 8, 1, 32, 12, 11)),
                    l(v(8, 7), v(24, 7))),
            // La tete du lit est a l'ancre (z = 0), le pied dans la seconde case.
            simple("lit_simple", "mobilier", "lit", false, 0, 9, 0, cases(0, 0, 0, 0, 0, 1),
                    l(b(0, 0, 0, 16, 16, 2), b(0, 0, 2, 16, 9, 30), b(0, 0, 30, 16, 11, 32)),
                    l(v(8, 12))),
            simple("commode", "mobilier", "coffre", false, 0, 16, 4, cases(0, 0, 0),
                    l(b(1, 0, 2, 15, 2, 15), b(0, 2, 1, 16, 16, 16)), l(v(8, 8))),
            // Au-dessus de l'assise, un clic allume le frigo au lieu de l'ouvrir.
            simple("frigo_combine", "mobilier", "coffre", true, 7, 20, 4, cases(0, 0, 0, 0, 1, 0),
                    l(b(1, 0, 1, 15, 31, 16)), l(v(8, 8))),
            g("aquarium_salon", "mobilier", "aquarium", true, 9, true, 16, 0, cases(0, 0, 0, 1, 0, 0),
                    l(b(0, 0, 2, 32, 5, 14), b(0, 5, 2, 32, 16, 14)), l(v(16, 8)),
                    parties(), faisceaux(), ecrans(), l(), v(1, 6, 3, 31, 16, 13)),
            // Le plateau tourne dans le sens des aiguilles, a 33 tours environ.
            g("platine_vinyle", "mobilier", "platine", true, 3, true, 14, 0, cases(0, 0, 0),
                    l(b(1, 0, 2, 15, 12, 15), b(1, 12, 2, 15, 14, 15)), l(v(8, 8)),
                    parties(tour("platine_vinyle_plateau", 7, 14, 8, 0, -1, 0, 10)),
                    faisceaux(), ecrans(), l(), v()),
            // Allumer l'horloge, c'est la remonter : le balancier ne bat qu'allume.
            g("horloge_comtoise", "mobilier", "deco", true, 0, true, 0, 0, cases(0, 0, 0, 0, 1, 0),
                    l(b(2, 0, 3, 14, 3, 14), b(3, 3, 4, 13, 24, 13), b(2, 24, 3, 14, 32, 14)), l(),
                    parties(aiguille("horloge_comtoise_heures", "heure"),
                            aiguille("horloge_comtoise_minutes", "minute"),
                            aiguille("horloge_comtoise_secondes", "seconde"),
                            new Partie("horloge_comtoise_balancier", 8, 22, 5, 0, 0, 1, "balance", 0, 8, 40)),
                    faisceaux(), ecrans(), l(), v()),
            g("cheminee_pierre", "mobilier", "deco", true, 13, true, 0, 0, cases(0, 0, 0, 1, 0, 0),
                    l(b(0, 0, 2, 32, 2, 16), b(0, 2, 6, 6, 14, 16), b(26, 2, 6, 32, 14, 16),
                            b(0, 14, 4, 32, 16, 16), b(6, 2, 13, 26, 14, 16)), l(),
                    parties(), faisceaux(), ecrans(), l(v(12, 3, 10), v(16, 3, 11), v(20, 3, 10)), v()),
            simple("plante_monstera", "mobilier", "deco", false, 0, 0, 0, cases(0, 0, 0),
                    l(b(4, 0, 4, 12, 7, 12), b(1, 7, 1, 15, 16, 15)), l()),
            // --- Studio ---
            g("camera_cinema", "studio", "deco", true, 0, true, 0, 0, cases(0, 0, 0),
                    l(b(2, 0, 2, 14, 1, 14), b(7, 1, 7, 9, 8, 9), b(5, 8, 3, 11, 14, 14), b(6, 9, 0, 10, 13, 3)),
                    l(), parties(tour("camera_cinema_bobine_avant", 8, 17, 6, 1, 0, 0, 9),
                            tour("camera_cinema_bobine_arriere", 8, 17, 12, 1, 0, 0, 9)),
                    faisceaux(), ecrans(), l(), v()),
            // Le faisceau sort de l'objectif, vers l'avant.
            g("projecteur_cinema", "studio", "deco", true, 6, true, 0, 0, cases(0, 0, 0),
                    l(b(4, 0, 4, 12, 6, 12), b(4, 6, 3, 12, 12, 14), b(6, 7, 0, 10, 11, 3)), l(),
                    parties(tour("projecteur_cinema_bobine_avant", 8, 16.5F, 4.5F, 1, 0, 0, 7),
                            tour("projecteur_cinema_bobine_arriere", 8, 16.5F, 12.5F, 1, 0, 0, 7)),
                    faisceaux(new Faisceau(8, 9, 0, 0, 0, -1, 1.5F, 16, 8, 0.55F, 0xFFF2D0)),
                    ecrans(), l(), v()),
            g("ventilateur", "studio", "deco", true, 0, true, 0, 0, cases(0, 0, 0),
                    l(b(3, 0, 5, 13, 2, 11), b(7, 2, 7, 9, 3, 9), b(1, 3, 5, 15, 16, 11)), l(),
                    parties(tour("ventilateur_pales", 8, 9.5F, 8, 0, 0, 1, 30)),
                    faisceaux(), ecrans(), l(), v()),
            // La buse est a l'avant, a mi-hauteur du corps : la fumee en sort.
            simple("machine_fumee", "studio", "fumee", true, 0, 0, 0, cases(0, 0, 0),
                    l(b(3, 0, 3, 13, 8, 15), b(6, 3, 0, 10, 6, 3)), l()),
            simple("chaise_realisateur", "studio", "siege", false, 0, 11, 0, cases(0, 0, 0),
                    l(b(1, 0, 3, 3, 15, 13), b(13, 0, 3, 15, 15, 13), b(3, 10, 3, 13, 11, 13),
                            b(3, 11, 12, 13, 16, 13)),
                    l(v(8, 8))),
            // Toile de fond : trois cases de large, deux de haut, avec sa gorge au sol.
            simple("cyclo_blanc", "studio", "deco", false, 0, 0, 0,
                    cases(0, 0, 0, 1, 0, 0, 2, 0, 0, 0, 1, 0, 1, 1, 0, 2, 1, 0),
                    l(b(0, 0, 0, 48, 1, 14), b(0, 1, 11, 48, 3, 14), b(0, 0, 14, 48, 32, 16)), l()));

    /** Gabarit complet ; les boites sont donnees dans le repere du meuble entier. */
    private static Gabarit g(String nom, String onglet, String genre, boolean allumable, int lumiere,
                             boolean solide, int assise, int rangs, int[][] cases, float[][] boites,
                             float[][] places, Partie[] parties, Faisceau[] faisceaux, Ecran[] ecrans,
                             float[][] flammes, float[] bassin) {
        return new Gabarit(nom, onglet, genre, allumable, lumiere, solide, assise, rangs, cases,
                decouper(cases, boites), places, parties, faisceaux, ecrans, flammes, bassin);
    }

    /** Meuble solide sans mecanisme : ni parties, ni faisceaux, ni ecrans, ni flammes, ni bassin. */
    private static Gabarit simple(String nom, String onglet, String genre, boolean allumable,
                                  int lumiere, int assise, int rangs, int[][] cases,
                                  float[][] boites, float[][] places) {
        return g(nom, onglet, genre, allumable, lumiere, true, assise, rangs, cases, boites, places,
                parties(), faisceaux(), ecrans(), l(), v());
    }

    /** Decoupe chaque boite selon les cases qu'elle traverse ; chaque morceau porte l'indice de
     * sa case, et ce qui ne tombe dans aucune case est perdu. */
    private static float[][] decouper(int[][] cases, float[][] boites) {
        List<float[]> morceaux = new ArrayList<>();
        for (float[] b : boites) {
            for (int i = 0; i < cases.length; i++) {
                float[] m = new float[7];
                m[0] = i;
                boolean plein = true;
                for (int a = 0; a < 3; a++) {
                    float bas = cases[i][a] * 16F;
                    m[1 + a] = Math.max(b[a], bas);
                    m[4 + a] = Math.min(b[3 + a], bas + 16F);
                    plein &= m[1 + a] < m[4 + a];
                }
                if (plein) morceaux.add(m);
            }
        }
        return morceaux.toArray(new float[0][]);
    }

    /** Cases a plat, trois entiers par case ; l'ancre d'abord. */
    private static int[][] cases(int... xyz) {
        int[][] c = new int[xyz.length / 3][];
        for (int i = 0; i < c.length; i++) c[i] = new int[]{xyz[3 * i], xyz[3 * i + 1], xyz[3 * i + 2]};
        return c;
    }

    /** Boite : coin bas et coin haut. */
    private static float[] b(float x0, float y0, float z0, float x1, float y1, float z1) {
        return new float[]{x0, y0, z0, x1, y1, z1};
    }

    private static float[] v(float... v) { return v; }

    private static float[][] l(float[]... l) { return l; }

    private static Partie[] parties(Partie... p) { return p; }

    private static Faisceau[] faisceaux(Faisceau... f) { return f; }

    private static Ecran[] ecrans(Ecran... e) { return e; }

    /** Partie qui tourne a {@code vitesse} degres par tick. */
    private static Partie tour(String modele, float px, float py, float pz,
                               float ax, float ay, float az, float vitesse) {
        return new Partie(modele, px, py, pz, ax, ay, az, "tour", vitesse, 0, 0);
    }

    /** Aiguille de l'horloge comtoise, sur l'axe du cadran ; un angle positif autour de +z
     * tourne dans le sens horaire vu de face. */
    private static Partie aiguille(String modele, String mode) {
        return new Partie(modele, 8, 28, 2.5F, 0, 0, 1, mode, 0, 0, 0);
    }

    /** Ecran lumineux tourne vers l'avant (-z) : x0..x1, y0..y1 au plan z, la texture entiere,
     * sommets dans le sens direct vus de face. */
    private static Ecran ecran(String texture, float x0, float y0, float x1, float y1, float z) {
        return new Ecran(texture, true, new float[]{
                x1, y0, z, 0, 1,
                x0, y0, z, 1, 1,
                x0, y1, z, 1, 0,
                x1, y1, z, 0, 0});
    }
}
