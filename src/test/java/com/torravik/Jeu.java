package com.torravik;

import com.torravik.block.MeubleBlock;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.WorldOptions;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;

/** Le jeu de remplacement tel que le lance le README : la mod chargee, puis un monde plat tout
 * neuf cree depuis l'ecran titre, avec un sol de 17 x 17 autour de l'origine. */
public final class Jeu {
    public final Minecraft mc;
    public final MinecraftServer serveur;
    public final ServerLevel monde;
    public final ServerPlayer joueur;

    public Jeu() throws Exception {
        ModLoader.load();
        mc = new Minecraft(Files.createTempDirectory("jeu").toFile());
        mc.createWorldOpenFlows().createFreshLevel("essai", new LevelSettings("essai", GameType.SURVIVAL, false,
                Difficulty.PEACEFUL, true, new GameRules(), WorldDataConfiguration.DEFAULT), new WorldOptions(0, false, false),
                r -> r.registryOrThrow(Registries.WORLD_PRESET).getHolderOrThrow(WorldPresets.FLAT).value().createWorldDimensions(),
                mc.screen);
        serveur = mc.getSingleplayerServer();
        monde = serveur.overworld();
        joueur = monde.players().get(0);
        for (BlockPos p : BlockPos.betweenClosed(new BlockPos(-8, -1, -8), new BlockPos(8, -1, 8)))
            monde.setBlock(p, Blocks.POLISHED_DEEPSLATE.defaultBlockState(), 3);
        joueur.teleportTo(monde, 0.5, 0, -3.5, 0, 0);
    }

    /** Des ticks du jeu, chacun suivi d'une image. */
    public void ticks(int n) {
        for (int i = 0; i < n; i++) {
            mc.tick();
            mc.renderFrame(1.0F);
        }
    }

    public static MeubleBlock meuble(String nom) {
        return Mobilier.MEUBLES.get(nom).get();
    }

    /** Le joueur, tourne vers {@code lacet}, pose l'objet sur le dessus du bloc {@code sol}. */
    public InteractionResult poser(ItemStack objet, BlockPos sol, float lacet) {
        joueur.setYRot(lacet);
        joueur.setItemInHand(InteractionHand.MAIN_HAND, objet);
        return objet.useOn(new UseOnContext(joueur, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(sol).add(0, 0.5, 0), Direction.UP, sol, false)));
    }

    /** Clic droit au point donne du bloc, dans l'ordre du jeu : l'objet tenu sur le bloc, puis la
     * main nue sur le bloc, puis l'objet seul. */
    public Object clic(BlockPos ou, Vec3 point) {
        ItemStack tenu = joueur.getMainHandItem();
        BlockState etat = monde.getBlockState(ou);
        BlockHitResult impact = new BlockHitResult(point, Direction.NORTH, ou, false);
        ItemInteractionResult r = tenu.isEmpty() ? ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION
                : etat.useItemOn(tenu, monde, joueur, InteractionHand.MAIN_HAND, impact);
        if (r != ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && r != ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION) return r;
        if (r == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
            InteractionResult sans = etat.useWithoutItem(monde, joueur, impact);
            if (sans.consumesAction() || tenu.isEmpty()) return sans;
        }
        return tenu.useOn(new UseOnContext(joueur, InteractionHand.MAIN_HAND, impact));
    }
}
