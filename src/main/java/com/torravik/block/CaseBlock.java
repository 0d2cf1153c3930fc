package com.torravik.block;

import com.torravik.Gabarits;
import com.torravik.Mobilier;
import com.mojang.serialization.MapCodec;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Case annexe d'un meuble : elle ne garde que la direction de son ancre ({@link MeubleBlock}) et
 * lui renvoie tout, le clic comme la casse.
 */
public class CaseBlock extends Block {

    /** Le plus grand ecart d'une case a l'ancre, tous gabarits et toutes orientations. */
    private static final int PORTEE = Gabarits.TOUS.stream().flatMap(g -> Arrays.stream(g.cases()))
            .flatMapToInt(Arrays::stream).map(Math::abs).max().orElse(0);

    /** Ecart vers l'ancre sur chaque axe, decale de PORTEE pour rester positif. */
    public static final IntegerProperty VERS_X = IntegerProperty.create("vers_x", 0, 2 * PORTEE);
    public static final IntegerProperty VERS_Y = IntegerProperty.create("vers_y", 0, 2 * PORTEE);
    public static final IntegerProperty VERS_Z = IntegerProperty.create("vers_z", 0, 2 * PORTEE);

    private static final MapCodec<CaseBlock> CODEC = simpleCodec(CaseBlock::new);

    public CaseBlock(BlockBehaviour.Properties proprietes) {
        super(proprietes);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> batisseur) {
        batisseur.add(VERS_X, VERS_Y, VERS_Z);
    }

    /** Etat de la case {@code ici} qui pointe vers l'ancre {@code ancre}. */
    public static BlockState vers(BlockPos ici, BlockPos ancre) {
        return Mobilier.CASE.get().defaultBlockState()
                .setValue(VERS_X, ancre.getX() - ici.getX() + PORTEE)
                .setValue(VERS_Y, ancre.getY() - ici.getY() + PORTEE)
                .setValue(VERS_Z, ancre.getZ() - ici.getZ() + PORTEE);
    }

    /** L'ancre vers laquelle pointe la case {@code ici}. */
    public static BlockPos ancrage(BlockPos ici, BlockState etat) {
        return ici.offset(etat.getValue(VERS_X) - PORTEE, etat.getValue(VERS_Y) - PORTEE,
                etat.getValue(VERS_Z) - PORTEE);
    }

    @Override
    protected VoxelShape getShape(BlockState etat, BlockGetter monde, BlockPos ou, CollisionContext contexte) {
        BlockPos ancre = ancrage(ou, etat);
        BlockState meuble = monde.getBlockState(ancre);
        // La silhouette de cette case est celle que l'ancre a calculee pour son decalage.
        return meuble.getBlock() instanceof MeubleBlock m
                ? m.formeDeCase(meuble, ou.offset(-ancre.getX(), -ancre.getY(), -ancre.getZ()))
                : Shapes.block();
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack objet, BlockState etat, Level monde, BlockPos ou,
            Player joueur, InteractionHand main, BlockHitResult impact) {
        // Le clic passe a l'ancre, au meme point, comme si c'est elle qu'on avait visee.
        BlockPos ancre = ancrage(ou, etat);
        return monde.getBlockState(ancre).useItemOn(objet, monde, joueur, main, impact.withPosition(ancre));
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState etat, Level monde, BlockPos ou, Player joueur,
            BlockHitResult impact) {
        BlockPos ancre = ancrage(ou, etat);
        return monde.getBlockState(ancre).useWithoutItem(monde, joueur, impact.withPosition(ancre));
    }

    @Override
    protected void onRemove(BlockState etat, Level monde, BlockPos ou, BlockState nouvel, boolean deplace) {
        // Casser une case casse le meuble entier : l'ancre part, et son onRemove vide les autres cases.
        BlockPos ancre = ancrage(ou, etat);
        if (!etat.is(nouvel.getBlock()) && monde.getBlockState(ancre).getBlock() instanceof MeubleBlock) {
            monde.destroyBlock(ancre, true);
        }
        super.onRemove(etat, monde, ou, nouvel, deplace);
    }

    @Override
    protected BlockState rotate(BlockState etat, Rotation rotation) {
        // L'ecart vers l'ancre tourne comme les positions, pour que la case pointe toujours vers
        // l'ancre tournee.
        int x = etat.getValue(VERS_X) - PORTEE, z = etat.getValue(VERS_Z) - PORTEE;
        return switch (rotation) {
            case CLOCKWISE_90 -> ecart(etat, -z, x);
            case CLOCKWISE_180 -> ecart(etat, -x, -z);
            case COUNTERCLOCKWISE_90 -> ecart(etat, z, -x);
            default -> etat;
        };
    }

    @Override
    protected BlockState mirror(BlockState etat, Mirror miroir) {
        // Le miroir retourne l'ecart comme les positions : gauche-droite sur z, avant-arriere sur x.
        int x = etat.getValue(VERS_X) - PORTEE, z = etat.getValue(VERS_Z) - PORTEE;
        return switch (miroir) {
            case LEFT_RIGHT -> ecart(etat, x, -z);
            case FRONT_BACK -> ecart(etat, -x, z);
            default -> etat;
        };
    }

    /** La meme case avec l'ecart horizontal {@code x, z} vers son ancre. */
    private static BlockState ecart(BlockState etat, int x, int z) {
        return etat.setValue(VERS_X, x + PORTEE).setValue(VERS_Z, z + PORTEE);
    }
}
