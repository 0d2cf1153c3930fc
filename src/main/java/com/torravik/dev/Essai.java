package com.torravik.dev;

import com.torravik.Mobilier;

import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Screenshot;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.RenderHighlightEvent;

/**
 * Essai automatise (actif seulement si la propriete est posee) : genere un monde
 * plat, pose les meubles, se place en spectateur face a chacun, et capture
 * l'ecran. Manipule les blocs et le joueur cote serveur (thread du monde
 * integre), la camera et la capture cote client. Valeur de la propriete = ids des
 * meubles a filmer, separes par des virgules (ou "true" pour tout le catalogue).
 */
@EventBusSubscriber(modid = "moreblock_furniture", value = Dist.CLIENT)
public final class Essai {

    public static final String PROPRIETE = "moreblock_furniture.essai";
    private static final String NOM = "essai_mobilier";

    /** Meubles a filmer, espaces de cinq cases : {@link #PROPRIETE} indique le ou les ids,
     *  {@code true} ou vide les filme tous, {@code setup} n'en filme aucun. */
    private static final int PAS = 5;

    private static final List<Runnable> ETAPES = new ArrayList<>();
    private static boolean mondeCree;
    private static int attente;
    private static int tick;
    private static BlockPos o;

    private static boolean active() {
        return System.getProperty(PROPRIETE) != null;
    }

    private static String choix() {
        return System.getProperty(PROPRIETE, "");
    }

    private static boolean tout() {
        return choix().isBlank() || choix().equals("true");
    }

    private static List<String> pieces() {
        List<String> noms = new ArrayList<>();
        // "setup" yields no pieces, so the row and its face, back and night views are skipped.
        if (choix().equals("setup")) {
            return noms;
        }
        for (String nom : Mobilier.MEUBLES.keySet()) {
            // Ids are split on commas with no trimming, so "a, b" does not match "b". The order
            // follows Mobilier.MEUBLES, not the property.
            if (tout() || List.of(choix().split(",")).contains(nom)) {
                noms.add(nom);
            }
        }
        return noms;
    }

    @SubscribeEvent
    static void sansInterface(RenderGuiLayerEvent.Pre evenement) {
        if (active()) {
            evenement.setCanceled(true);
        }
    }

    @SubscribeEvent
    static void sansContour(RenderHighlightEvent.Block evenement) {
        if (active()) {
            evenement.setCanceled(true);
        }
    }

    private static boolean avecEcran;

    @SubscribeEvent
    static void aChaqueTick(ClientTickEvent.Post evenement) {
        if (!active()) {
            return;
        }
        Minecraft jeu = Minecraft.getInstance();
        // This waits for a screen to be shown with no loading overlay, then a further 40 ticks.
        // The counter only advances while those conditions hold. The mondeCree flag ensures a
        // world is created only once.
        if (!mondeCree && jeu.level == null && jeu.getOverlay() == null && jeu.screen != null
                && ++attente > 40) {
            mondeCree = true;
            creerMonde(jeu);
        }
        if (jeu.player == null || jeu.level == null) {
            return;
        }
        // Keeps the integrated server from pausing when the window loses focus, and removes toasts
        // from the captures.
        jeu.options.pauseOnLostFocus = false;
        jeu.getToasts().clear();
        // Aucune interface dans les captures, sauf quand une scene ouvre un menu.
        if (jeu.screen != null && !avecEcran) {
            jeu.setScreen(null);
        }
        tick++;
        // The whole script is queued once, 100 ticks after a player and level exist. The stop step
        // is queued last, so the game closes only after every capture.
        if (tick == 100) {
            scenes(); // ajoute les etapes a l'avance
            ETAPES.add(jeu::stop); // puis coupe le jeu une fois tout joue
        }
        // One queued step per tick, in order. Every wait and capture timing depends on this
        // pacing.
        if (tick > 100 && !ETAPES.isEmpty()) {
            ETAPES.removeFirst().run();
        }
    }

    private static void creerMonde(Minecraft jeu) {
        Path dossier = jeu.gameDirectory.toPath().resolve("saves").resolve(NOM);
        try {
            if (Files.exists(dossier)) {
                try (var chemins = Files.walk(dossier)) {
                    // Reverse order deletes children before their parent directory, because a
                    // directory must be empty to be deleted. Failed deletions are ignored.
                    chemins.sorted(Comparator.reverseOrder()).forEach(c -> c.toFile().delete());
                }
            }
        } catch (java.io.IOException e) {
            throw new UncheckedIOException(e);
        }
        LevelSettings reglages = new LevelSettings(NOM, GameType.CREATIVE, false,
                Difficulty.PEACEFUL, true, new GameRules(), WorldDataConfiguration.DEFAULT);
        // The fixed seed and flat preset give the same terrain on every run.
        jeu.createWorldOpenFlows().createFreshLevel(NOM, reglages,
                new WorldOptions(420L, false, false),
                registres -> registres.registryOrThrow(Registries.WORLD_PRESET)
                        .getHolderOrThrow(WorldPresets.FLAT).value().createWorldDimensions(),
                jeu.screen);
    }

    /** Place les meubles en rangee, puis prepare les vues et les autres scenes. */
    private static void scenes() {
        List<String> noms = pieces();
        serveur(joueur -> {
            // o is the reference point for every later offset, including vue/viser. It is set
            // inside the first server action, so anything that reads it must be queued after that
            // action.
            o = joueur.blockPosition();
            MinecraftServer serveur = joueur.getServer();
            serveur.overworld().setDayTime(6000);
            serveur.overworld().setWeatherParameters(12000, 0, false, false);
            // Freezing daylight and weather keeps later setDayTime values fixed for the captures
            // that follow.
            serveur.getGameRules().getRule(GameRules.RULE_DAYLIGHT).set(false, serveur);
            serveur.getGameRules().getRule(GameRules.RULE_WEATHER_CYCLE).set(false, serveur);
            ServerLevel monde = joueur.serverLevel();
            // Plancher et degagement suffisants pour toute la rangee.
            int largeur = Math.max(noms.size() * PAS + 12, 30);
            for (BlockPos p : BlockPos.betweenClosed(o.offset(-12, 0, -18),
                    o.offset(largeur, 10, 16))) {
                monde.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
            for (BlockPos p : BlockPos.betweenClosed(o.offset(-12, -1, -18),
                    o.offset(largeur, -1, 16))) {
                monde.setBlock(p, Blocks.POLISHED_DEEPSLATE.defaultBlockState(),
                        Block.UPDATE_CLIENTS);
            }
            for (int i = 0; i < noms.size(); i++) {
                poser(monde, noms.get(i), o.offset(i * PAS, 0, 0), Direction.SOUTH, false);
                var entite = monde.getBlockEntity(o.offset(i * PAS, 0, 0));
                // The aquarium gets four tropical fish (variants at indices 0, 5, 10 and 15), a
                // cod and an axolotl.
                if (entite instanceof com.torravik.block.MeubleBlockEntity be
                        && be.gabarit().genre("aquarium")) {
                    for (int k = 0; k < 4; k++) {
                        net.minecraft.nbt.CompoundTag t = new net.minecraft.nbt.CompoundTag();
                        t.putInt("BucketVariantTag",
                                net.minecraft.world.entity.animal.TropicalFish
                                        .COMMON_VARIANTS.get(k * 5).getPackedId());
                        be.ajouterPoisson("minecraft:tropical_fish", t);
                    }
                    be.ajouterPoisson("minecraft:cod", new net.minecraft.nbt.CompoundTag());
                    net.minecraft.nbt.CompoundTag axolotl = new net.minecraft.nbt.CompoundTag();
                    axolotl.putInt("Variant", 2);
                    be.ajouterPoisson("minecraft:axolotl", axolotl);
                }
            }
            joueur.setGameMode(GameType.CREATIVE);
        });
        // With no pieces there are no row views and no night pass.
        if (!noms.isEmpty()) {
            attendre(30);
            for (int i = 0; i < noms.size(); i++) {
                int x = i * PAS;
                // Arguments are target then eye, relative to o. The face view's eye is south-east
                // of the piece, which is placed facing south. The back view's eye is north-west.
                vue("essai_" + noms.get(i) + "_face", x + 0.5, 0.8, 0.5, x + 2.9, 2.2, 3.6);
                vue("essai_" + noms.get(i) + "_dos", x + 0.5, 0.8, 0.5, x - 2.3, 2.3, -2.9);
            }
            // Capture de nuit : allume les meubles allumables et fait tomber la nuit.
            serveur(joueur -> {
                ServerLevel monde = joueur.serverLevel();
                monde.setDayTime(18000);
                for (int i = 0; i < noms.size(); i++) {
                    allumer(monde, o.offset(i * PAS, 0, 0));
                }
            });
            attendre(40);
            for (int i = 0; i < noms.size(); i++) {
                int x = i * PAS;
                vue("essai_" + noms.get(i) + "_nuit", x + 0.5, 0.8, 0.5, x + 3.0, 2.4, 3.8);
            }
        }
        // Blank or "true" runs every scene. "setup" and "gestes" run only their own scene. The
        // creative tab appears only with everything.
        if (tout() || choix().equals("setup")) {
            setup();
        }
        if (tout() || choix().equals("gestes")) {
            gestes();
        }
        if (tout()) {
            onglet();
        }
    }

    /** Manipule reellement les meubles comme un joueur et verifie l'effet (journalise). */
    private static void gestes() {
        serveur(joueur -> {
            ServerLevel monde = joueur.serverLevel();
            BlockPos g = o.offset(0, 0, 10);
            // Clears x -2..14 and z 8..14 relative to o, which covers every piece placed below.
            for (BlockPos p : BlockPos.betweenClosed(g.offset(-2, 0, -2), g.offset(14, 4, 4))) {
                monde.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
            // Survival mode makes the item interactions behave as for a normal player. Creative
            // mode and day time are restored at the end.
            joueur.setGameMode(GameType.SURVIVAL);
            monde.setDayTime(18000);

            // S'asseoir : un clic met le joueur en selle.
            String siege = premier("siege", 1);
            // Le siege qui a le plus de places, pour tester la place d'extremite.
            String canape = Mobilier.MEUBLES.values().stream().map(b -> b.get().gabarit())
                    .filter(x -> x.genre().equals("siege"))
                    .max(Comparator.comparingInt(x -> x.places().length))
                    .map(x -> x.nom()).orElse(null);
            if (siege != null) {
                BlockPos p = g;
                poser(monde, siege, p, Direction.NORTH, false);
                joueur.teleportTo(monde, p.getX() + 0.5, p.getY(), p.getZ() - 1.5, 180, 0);
                cliquer(monde, joueur, p, Vec3.atCenterOf(p));
                geste("s'asseoir sur " + siege, joueur.isPassenger());
                joueur.stopRiding();
            }

            // La derniere place du canape : un clic dessus doit y asseoir le joueur.
            if (canape != null) {
                var gab = Mobilier.MEUBLES.get(canape).get().gabarit();
                BlockPos p = g.offset(3, 0, 0);
                poser(monde, canape, p, Direction.NORTH, false);
                // The last entry of places(), turned into a block-relative point for NORTH, is
                // offset from the block corner to give the aimed world point.
                float[] derniere = gab.places()[gab.places().length - 1];
                Vec3 vise = Vec3.atLowerCornerOf(p).add(com.torravik.block.MeubleBlock.point(
                        derniere[0], gab.assise(), derniere[1], Direction.NORTH));
                joueur.teleportTo(monde, vise.x, p.getY(), p.getZ() - 1.5, 180, 0);
                cliquer(monde, joueur, p, vise);
                // The player must be seated, and the seat must be within 0.3 of the last place
                // rather than at another place.
                boolean bonne = joueur.getVehicle() != null
                        && joueur.getVehicle().position().distanceTo(vise) < 0.3;
                geste("la derniere place de " + canape + " (" + gab.places().length + " places)",
                        bonne);
                joueur.stopRiding();
            }

            // Ouvrir le coffre : utiliser le bloc.
            String coffre = premier("coffre", 1);
            if (coffre != null) {
                BlockPos p = g.offset(8, 0, 0);
                poser(monde, coffre, p, Direction.NORTH, false);
                int attendu = 9 * Mobilier.MEUBLES.get(coffre).get().gabarit().rangs();
                joueur.teleportTo(monde, p.getX() + 0.5, p.getY(), p.getZ() - 1.5, 180, 0);
                cliquer(monde, joueur, p, Vec3.atCenterOf(p));
                // The open menu also holds the player's 36 inventory slots. Removing them leaves
                // the container's own slots, expected to be 9 per row.
                int cases = joueur.containerMenu.slots.size() - 36;
                geste("ouvrir " + coffre + " (" + cases + " cases sur " + attendu + ")",
                        cases == attendu);
                joueur.closeContainer();
            }

            // Aquarium : un seau de poisson le remplit, le seau vide reprend le poisson.
            String bac = premier("aquarium", 1);
            if (bac != null) {
                BlockPos p = g.offset(0, 0, 3);
                poser(monde, bac, p, Direction.NORTH, false);
                joueur.teleportTo(monde, p.getX() + 0.5, p.getY(), p.getZ() - 1.5, 180, 0);
                // Slot 0 is made the selected slot, so setItem(0) puts the item in the main hand.
                joueur.getInventory().selected = 0;
                joueur.getInventory().setItem(0,
                        new ItemStack(Items.TROPICAL_FISH_BUCKET));
                utiliser(monde, joueur, p);
                var entiteBloc = monde.getBlockEntity(p);
                // The aquarium was placed on cleared ground, so after pouring it must hold exactly
                // one fish and the hand an empty bucket.
                boolean verse = entiteBloc instanceof com.torravik.block.MeubleBlockEntity be
                        && be.poissons().size() == 1
                        && joueur.getMainHandItem().is(Items.BUCKET);
                geste("verser un poisson dans " + bac, verse);
                utiliser(monde, joueur, p);
                geste("reprendre le poisson au seau vide",
                        joueur.getMainHandItem().is(Items.TROPICAL_FISH_BUCKET));
            }

            // Platine : un disque l'allume et en joue, le retirer rend le disque.
            String platine = premier("platine", 1);
            if (platine != null) {
                BlockPos p = g.offset(4, 0, 3);
                poser(monde, platine, p, Direction.NORTH, false);
                joueur.getInventory().setItem(0,
                        new ItemStack(Items.MUSIC_DISC_CAT));
                utiliser(monde, joueur, p);
                geste("jouer un disque sur " + platine, monde.getBlockState(p)
                        .getValue(com.torravik.block.MeubleBlock.ALLUME));
                joueur.getInventory().setItem(0, ItemStack.EMPTY);
                utiliser(monde, joueur, p);
                geste("reprendre le disque",
                        joueur.getInventory().contains(
                                new ItemStack(Items.MUSIC_DISC_CAT)));
            }

            // Dormir : un clic sur la seconde case du lit y couche le joueur.
            String lit = premier("lit", 1);
            if (lit != null) {
                BlockPos p = g.offset(11, 0, 0);
                poser(monde, lit, p, Direction.NORTH, false);
                joueur.teleportTo(monde, p.getX() + 0.5, p.getY(), p.getZ() + 2.5, 0, 0);
                cliquer(monde, joueur, p.offset(0, 0, 1),
                        Vec3.atCenterOf(p.offset(0, 0, 1)));
                geste("dormir dans " + lit, joueur.isSleeping());
                if (joueur.isSleeping()) {
                    // Waking is forced, then the check is that the player stands on a cell that is
                    // not furniture.
                    joueur.stopSleepInBed(true, true);
                    // Le joueur doit se relever hors des cases du lit.
                    geste("se relever de " + lit + " a cote du lit",
                            !(monde.getBlockState(joueur.blockPosition()).getBlock()
                                    instanceof com.torravik.block.MeubleBlock));
                }
            }
            joueur.setGameMode(GameType.CREATIVE);
            monde.setDayTime(6000);
        });
        attendre(10);
    }

    /** Premier meuble du genre ayant au moins {@code min} places. */
    private static String premier(String genre, int min) {
        return Mobilier.MEUBLES.values().stream().map(b -> b.get().gabarit())
                .filter(x -> x.genre().equals(genre) && x.places().length >= min)
                .map(x -> x.nom()).findFirst().orElse(null);
    }

    /** Utiliser le bloc avec l'objet en main, comme un clic droit reel. */
    private static void utiliser(ServerLevel monde, ServerPlayer joueur, BlockPos ou) {
        // The hit point is 0.45 north of the centre, on the north face named in the hit.
        BlockHitResult impact = new BlockHitResult(
                Vec3.atCenterOf(ou).add(0, 0, -0.45),
                Direction.NORTH, ou, false);
        ItemStack tenu = joueur.getMainHandItem();
        var etat = monde.getBlockState(ou);
        // This follows the vanilla order: try the held item first, and fall back to the bare-hand
        // use only on an empty hand or PASS_TO_DEFAULT_BLOCK_INTERACTION.
        if (tenu.isEmpty() || etat.useItemOn(tenu, monde, joueur, InteractionHand.MAIN_HAND, impact)
                == net.minecraft.world.ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
            etat.useWithoutItem(monde, joueur, impact);
        }
    }

    /** Clic droit main nue sur la case visee. */
    private static void cliquer(ServerLevel monde, ServerPlayer joueur, BlockPos ou, Vec3 vise) {
        // The hit face is always NORTH, whatever point is aimed.
        BlockHitResult impact = new BlockHitResult(vise, Direction.NORTH, ou, false);
        monde.getBlockState(ou).useWithoutItem(monde, joueur, impact);
    }

    private static void geste(String quoi, boolean ok) {
        System.out.println("[essai] GESTE " + quoi + " : " + (ok ? "OK" : "ECHEC"));
    }

    /**
     * Maquette d'un coin bureau contre deux murs, filmee de jour puis de nuit,
     * plus une vue large et un gros plan.
     */
    private static void setup() {
        serveur(joueur -> {
            ServerLevel monde = joueur.serverLevel();
            monde.setDayTime(6000);
            BlockPos b = o.offset(0, 0, -11);
            // Degage la piece, puis sol en sapin et deux murs de terre cuite blanche.
            for (BlockPos p : BlockPos.betweenClosed(b.offset(-6, 0, -6), b.offset(7, 6, 0))) {
                monde.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
            for (BlockPos p : BlockPos.betweenClosed(b.offset(-6, -1, -6), b.offset(7, -1, 0))) {
                monde.setBlock(p, Blocks.SPRUCE_PLANKS.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
            for (BlockPos p : BlockPos.betweenClosed(b.offset(-6, 0, 1), b.offset(7, 5, 1))) {
                monde.setBlock(p, Blocks.WHITE_TERRACOTTA.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
            for (BlockPos p : BlockPos.betweenClosed(b.offset(7, 0, -6), b.offset(7, 5, 0))) {
                monde.setBlock(p, Blocks.WHITE_TERRACOTTA.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
            poser(monde, "bureau_gamer", b, Direction.NORTH, true);
            poser(monde, "ecran_jeu", b.offset(0, 1, 0), Direction.NORTH, true);
            poser(monde, "ecran_vertical", b.offset(1, 1, 0), Direction.NORTH, true);
            poser(monde, "tour_pc", b.offset(2, 1, 0), Direction.NORTH, true);
            poser(monde, "chaise_gamer", b.offset(0, 0, -2), Direction.SOUTH, false);
            poser(monde, "radiateur", b.offset(4, 0, 0), Direction.NORTH, false);
            poser(monde, "tableau_chat", b.offset(4, 2, 0), Direction.NORTH, false);
            poser(monde, "bureau_simple", b.offset(-1, 0, 0), Direction.NORTH, false);
            poser(monde, "canette", b.offset(-1, 1, 0), Direction.NORTH, false);
            poser(monde, "panneaux_hexagonaux_cyan", b.offset(-2, 2, 0), Direction.NORTH, true);
            poser(monde, "panneaux_hexagonaux_cyan", b.offset(-1, 3, 0), Direction.NORTH, true);
            poser(monde, "panneaux_hexagonaux_cyan", b.offset(-3, 3, 0), Direction.NORTH, true);
        });
        attendre(40);
        vue("essai_setup_jour", 0.8, 1.6, -10.5, 2.4, 2.7, -16.2);
        vue("essai_setup_large", 0.6, 1.8, -10.6, 4.6, 3.6, -17.5);
        serveur(joueur -> joueur.serverLevel().setDayTime(18000));
        attendre(30);
        vue("essai_setup_nuit", 0.8, 1.6, -10.5, 2.4, 2.7, -16.2);
        vue("essai_setup_pres", 0.6, 1.4, -10.6, 1.0, 2.3, -13.4);
    }

    /**
     * Capture l'onglet creatif du mobilier en jeu : de jour, place le joueur en
     * creatif face a la rangee et ouvre l'inventaire directement sur l'onglet.
     */
    private static void onglet() {
        serveur(joueur -> {
            joueur.serverLevel().setDayTime(6000);
            joueur.setGameMode(GameType.CREATIVE);
            joueur.teleportTo(joueur.serverLevel(), o.getX() + 0.5, o.getY(), o.getZ() + 6.5, 180, 10);
        });
        attendre(20);
        ETAPES.add(() -> {
            Minecraft jeu = Minecraft.getInstance();
            // While this is set, the tick handler no longer closes the open screen. It is reset
            // only after the capture.
            avecEcran = true;
            jeu.setScreen(new net.minecraft.client.gui.screens.inventory
                    .CreativeModeInventoryScreen(jeu.player, jeu.player.connection.enabledFeatures(),
                    true));
        });
        attendre(10);
        ETAPES.add(() -> {
            Minecraft jeu = Minecraft.getInstance();
            try {
                // selectTab is called by reflection. On failure the error is logged and the
                // capture still happens on the default tab.
                java.lang.reflect.Method choisir = net.minecraft.client.gui.screens.inventory
                        .CreativeModeInventoryScreen.class
                        .getDeclaredMethod("selectTab", net.minecraft.world.item.CreativeModeTab.class);
                choisir.setAccessible(true);
                choisir.invoke(jeu.screen, Mobilier.ONGLET_MOBILIER.get());
            } catch (ReflectiveOperationException e) {
                System.out.println("[essai] onglet introuvable : " + e);
            }
        });
        attendre(10);
        photo("essai_onglet");
        ETAPES.add(() -> avecEcran = false);
    }

    /** Pose un meuble sur la case donnee, orientation et etat explicites. */
    private static void poser(ServerLevel monde, String nom, BlockPos ou, Direction face,
                              boolean allume) {
        var bloc = Mobilier.MEUBLES.get(nom);
        // An unknown id is logged and skipped, so a scene still runs with the pieces that exist.
        if (bloc == null) {
            System.out.println("[essai] meuble inconnu : " + nom);
            return;
        }
        var etat = bloc.get().defaultBlockState()
                .setValue(com.torravik.block.MeubleBlock.FACE, face)
                .setValue(com.torravik.block.MeubleBlock.ALLUME, allume);
        // The main cell is set before its annex cells, which are derived from the same state.
        monde.setBlock(ou, etat, Block.UPDATE_ALL);
        // Pose aussi les cases annexes du meuble.
        bloc.get().poserLesCases(monde, ou, etat);
    }

    /** Allume le meuble s'il sait l'etre. */
    private static void allumer(ServerLevel monde, BlockPos p) {
        var etat = monde.getBlockState(p);
        // Pieces that are not lightable keep their state.
        if (etat.getBlock() instanceof com.torravik.block.MeubleBlock m
                && m.gabarit().allumable()) {
            monde.setBlock(p, etat.setValue(com.torravik.block.MeubleBlock.ALLUME, true),
                    Block.UPDATE_ALL);
        }
    }

    /** Cadre une vue (cible et oeil, relatifs) et enregistre la capture apres quelques ticks. */
    private static void vue(String nom, double cx, double cy, double cz,
                            double ex, double ey, double ez) {
        serveur(joueur -> viser(joueur, cx, cy, cz, ex, ey, ez));
        // 25 ticks let the client receive the teleport and render the new view before the capture.
        attendre(25);
        photo(nom);
    }

    /**
     * Place le joueur en spectateur, regard vers la cible : cible et oeil sont
     * donnes relativement a {@code o} (x est, z sud).
     */
    private static void viser(ServerPlayer joueur, double cx, double cy, double cz,
                              double ex, double ey, double ez) {
        // Spectator mode means the camera neither collides with the furniture nor falls from the
        // eye point.
        joueur.setGameMode(GameType.SPECTATOR);
        Vec3 base = Vec3.atLowerCornerOf(o);
        Vec3 oeil = base.add(ex, ey, ez);
        Vec3 d = base.add(cx, cy, cz).subtract(oeil);
        // This converts to Minecraft yaw, where 0 faces south (+z) and 90 faces west: for d = (0,
        // 0, 1), atan2 gives 90 degrees, minus 90 gives 0.
        float lacet = (float) (Mth.atan2(d.z, d.x) * Mth.RAD_TO_DEG) - 90.0F;
        // Pitch is the negated elevation angle, so a target below the eye gives a positive pitch
        // (looking down). For d = (0, -1, 1) the pitch is 45.
        float tangage = (float) -(Mth.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z)) * Mth.RAD_TO_DEG);
        // teleportTo place les pieds : l'oeil se trouve 1.62 plus haut.
        joueur.teleportTo(joueur.serverLevel(), oeil.x, oeil.y - 1.62, oeil.z, lacet, tangage);
    }

    /**
     * Each empty step uses one client tick, because aChaqueTick runs exactly one step per tick. A
     * wait of n steps is therefore n ticks.
     */
    private static void attendre(int ticks) {
        for (int i = 0; i < ticks; i++) {
            ETAPES.add(() -> {});
        }
    }

    private static void photo(String nom) {
        ETAPES.add(() -> {
            Minecraft jeu = Minecraft.getInstance();
            // The file is written under the game directory as name.png. The result message is
            // discarded, and only the log line reports it.
            Screenshot.grab(jeu.gameDirectory, nom + ".png", jeu.getMainRenderTarget(), message -> {});
            System.out.println("[essai] photo " + nom);
        });
    }

    /** Execute une action sur le joueur cote serveur (le monde local tourne a part). */
    private static void serveur(java.util.function.Consumer<ServerPlayer> action) {
        // The step runs on the client tick but the action is posted to the integrated server
        // thread, so it finishes later. Callers queue attendre() after it before depending on its
        // effect.
        ETAPES.add(() -> {
            Minecraft jeu = Minecraft.getInstance();
            var serveur = jeu.getSingleplayerServer();
            java.util.UUID id = jeu.player.getUUID();
            // The player is looked up by the client player's UUID when the server runs the action,
            // not when it is queued.
            serveur.execute(() -> action.accept(serveur.getPlayerList().getPlayer(id)));
        });
    }

    private Essai() {}
}
