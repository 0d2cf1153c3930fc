/*
 * A furniture piece spread over several cells, whose anchor block holds the facing and lit state
 * and precomputes, for every horizontal facing, the outline of each cell from the template's
 * boxes. Placement runs in order: getStateForPlacement checks that every cell can be replaced,
 * then setPlacedBy fills the auxiliary cells with CaseBlock states on the server. onRemove drops
 * stored items and clears the cells that point back to this anchor. Clicks are routed by the
 * template's kind string: aquarium, platine, siege, lit, coffre, or a light that can be toggled.
 * The block entity is a RangementBlockEntity for coffre, or a MeubleBlockEntity when anime() is
 * true.
 */
package com.torravik.block;

import com.torravik.Gabarits;
import com.torravik.Mobilier;
import com.torravik.entity.SiegeEntity;
import com.mojang.serialization.MapCodec;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Bloc ancre d'un meuble : il porte l'etat (orientation, allumage), les donnees (rangement,
 * disque, aquarium) et assure l'interaction. Les autres cases du gabarit sont des
 * {@link CaseBlock} relies a lui.
 */
public class MeubleBlock extends Block implements EntityBlock {

    public static final DirectionProperty FACE = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty ALLUME = BlockStateProperties.LIT;

    private final Gabarits.Gabarit gabarit;
    /**
     * Built per instance so that a decoded block is rebuilt with this same template, since
     * simpleCodec alone only carries the properties.
     */
    private final MapCodec<MeubleBlock> codec;
    /** Silhouette de chaque case, pre-calculee par orientation horizontale. */
    private final Map<Direction, Map<BlockPos, VoxelShape>> formes = new EnumMap<>(Direction.class);

    /**
     * Each entry of boites() holds a cell index in slot 0 and six box bounds in 16ths, in the
     * furniture's own frame. For each facing, the box is rotated and cut to the part lying in its
     * cell's rotated offset. Boxes landing in the same cell are unioned by merge.
     */
    public MeubleBlock(BlockBehaviour.Properties proprietes, Gabarits.Gabarit gabarit) {
        super(proprietes);
        this.gabarit = gabarit;
        this.codec = simpleCodec(p -> new MeubleBlock(p, gabarit));
        for (Direction face : Direction.Plane.HORIZONTAL) {
            Map<BlockPos, VoxelShape> parCase = new HashMap<>();
            for (float[] b : gabarit.boites()) {
                // The cell index is stored as a float in the box array, so it is cast back before
                // indexing cases().
                int[] c = gabarit.cases()[(int) b[0]];
                BlockPos decalage = tourner(c[0], c[1], c[2], face);
                // Slots 1 to 6 inclusive are x0,y0,z0,x1,y1,z1; copyOfRange's end bound is
                // exclusive, hence 7.
                VoxelShape s = forme(Arrays.copyOfRange(b, 1, 7), face, decalage);
                parCase.merge(decalage, s, Shapes::or);
            }
            // Optimizing once here keeps the per-call lookup in formeDeCase free of shape work.
            parCase.replaceAll((c, s) -> s.optimize());
            formes.put(face, parCase);
        }
        registerDefaultState(stateDefinition.any().setValue(FACE, Direction.NORTH).setValue(ALLUME, false));
    }

    public Gabarits.Gabarit gabarit() {
        return gabarit;
    }

    /** Le meuble doit-il tenir un bloc-entite (animation ou etat conserve) ? */
    public boolean anime() {
        // True when the template has animated parts, beams, screens or flames, or is an aquarium,
        // platine or fumee kind; newBlockEntity uses it to decide whether a MeubleBlockEntity is
        // needed.
        return gabarit.parties().length > 0 || gabarit.faisceaux().length > 0
                || gabarit.ecrans().length > 0 || gabarit.flammes().length > 0
                || genre("aquarium") || genre("platine") || genre("fumee");
    }

    public boolean genre(String genre) {
        return gabarit.genre().equals(genre);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return codec;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> batisseur) {
        batisseur.add(FACE, ALLUME);
    }

    /**
     * Rotation d'un decalage de case dans le repere horizontal de l'orientation
     * {@code face}.
     */
    public static BlockPos tourner(int dx, int dy, int dz, Direction face) {
        // Quarter turns about the vertical axis, with NORTH as the identity. Example: offset
        // (1,0,2) facing WEST becomes (2,0,-1), and facing SOUTH becomes (-1,0,-2).
        return switch (face) {
            case SOUTH -> new BlockPos(-dx, dy, -dz);
            case WEST -> new BlockPos(dz, dy, -dx);
            case EAST -> new BlockPos(-dz, dy, dx);
            default -> new BlockPos(dx, dy, dz);
        };
    }

    /**
     * Convertit un point du repere propre du meuble (unites 16/bloc, origine au coin
     * nord-ouest-bas) en fraction du bloc, oriente selon {@code face}.
     */
    public static Vec3 point(double x, double y, double z, Direction face) {
        // Same turns as tourner, applied inside the block about its centre (8,8). Example: x=4,
        // z=12 facing EAST gives ((16-12)/16, y/16, 4/16) = (0.25, y/16, 0.25).
        return switch (face) {
            case SOUTH -> new Vec3((16.0 - x) / 16.0, y / 16.0, (16.0 - z) / 16.0);
            case WEST -> new Vec3(z / 16.0, y / 16.0, (16.0 - x) / 16.0);
            case EAST -> new Vec3((16.0 - z) / 16.0, y / 16.0, x / 16.0);
            default -> new Vec3(x / 16.0, y / 16.0, z / 16.0);
        };
    }

    /** Silhouette d'une boite telle qu'elle doit apparaitre dans la case {@code decalage}. */
    private static VoxelShape forme(float[] b, Direction face, BlockPos decalage) {
        // Turns the box about the block centre, then translates it into the target cell's frame
        // and clamps it to 0..16. Only the slice of the box that lies in that cell is kept.
        double x0 = b[0], y0 = b[1], z0 = b[2], x1 = b[3], y1 = b[4], z1 = b[5];
        double ax, bx, az, bz;
        switch (face) {
            // Mirrored bounds are swapped (16 - x1 becomes the minimum) so that every min stays
            // below its max after the turn.
            case WEST -> { ax = z0; bx = z1; az = 16 - x1; bz = 16 - x0; }
            case SOUTH -> { ax = 16 - x1; bx = 16 - x0; az = 16 - z1; bz = 16 - z0; }
            case EAST -> { ax = 16 - z1; bx = 16 - z0; az = x0; bz = x1; }
            default -> { ax = x0; bx = x1; az = z0; bz = z1; }
        }
        // Example: facing NORTH, box x 16..24 in cell offset (1,0,0) gives ox=16, so the cell gets
        // x 0..8.
        double ox = decalage.getX() * 16.0, oy = decalage.getY() * 16.0, oz = decalage.getZ() * 16.0;
        return Block.box(clamp(ax - ox), clamp(y0 - oy), clamp(az - oz),
                clamp(bx - ox), clamp(y1 - oy), clamp(bz - oz));
    }

    private static double clamp(double v) {
        return Math.max(0.0, Math.min(16.0, v));
    }

    /** Silhouette de la case a {@code decalage} pour un meuble oriente comme {@code etat}. */
    public VoxelShape formeDeCase(BlockState etat, BlockPos decalage) {
        // FACE is always horizontal, so the outer map always has an entry; a cell with no box gets
        // a full cube.
        VoxelShape s = formes.get(etat.getValue(FACE)).get(decalage);
        return s != null ? s : Shapes.block();
    }

    /** Cases auxiliaires d'un placement ancre en {@code ancrage} (sans l'ancre). */
    public BlockPos[] autresCases(BlockPos ancrage, BlockState etat) {
        // Cell 0 of the template is taken to be the anchor and is skipped, so the result has
        // cases.length - 1 positions, each rotated by the state's facing.
        Direction face = etat.getValue(FACE);
        int[][] cases = gabarit.cases();
        BlockPos[] resultat = new BlockPos[cases.length - 1];
        for (int i = 1; i < cases.length; i++) {
            resultat[i - 1] = ancrage.offset(tourner(cases[i][0], cases[i][1], cases[i][2], face));
        }
        return resultat;
    }

    @Override
    protected VoxelShape getShape(BlockState etat, BlockGetter monde, BlockPos ou, CollisionContext contexte) {
        // The anchor is cell offset zero; the other cells' outlines are requested through
        // formeDeCase.
        return formeDeCase(etat, BlockPos.ZERO);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext contexte) {
        // A bed takes the player's look direction; any other piece is turned to face the player.
        Direction face = genre("lit")
                ? contexte.getHorizontalDirection()
                : contexte.getHorizontalDirection().getOpposite();
        BlockState pose = defaultBlockState().setValue(FACE, face);
        Level monde = contexte.getLevel();
        for (BlockPos autre : autresCases(contexte.getClickedPos(), pose)) {
            // Returning null cancels placement if any auxiliary cell lies outside the world height
            // or holds a block that cannot be replaced.
            if (!monde.isInWorldBounds(autre) || !monde.getBlockState(autre).canBeReplaced(contexte)) {
                return null;
            }
        }
        return pose;
    }

    @Override
    public void setPlacedBy(Level monde, BlockPos ou, BlockState etat, @Nullable LivingEntity poseur, ItemStack objet) {
        super.setPlacedBy(monde, ou, etat, poseur, objet);
        // Cells are set only on the server; with UPDATE_ALL the new states reach clients through
        // normal block updates.
        if (!monde.isClientSide()) {
            poserLesCases(monde, ou, etat);
        }
    }

    /** Pose les cases auxiliaires du meuble. */
    public void poserLesCases(Level monde, BlockPos ou, BlockState etat) {
        for (BlockPos autre : autresCases(ou, etat)) {
            // Each cell gets a CaseBlock state built from its own position and the anchor's
            // position.
            monde.setBlock(autre, CaseBlock.vers(autre, ou), Block.UPDATE_ALL);
        }
    }

    @Override
    protected void onRemove(BlockState etat, Level monde, BlockPos ou, BlockState nouvel, boolean deplace) {
        // Skipped when the same block stays, as when only ALLUME or FACE changes, so stored
        // contents are not dropped on a toggle.
        if (!etat.is(nouvel.getBlock())) {
            if (monde.getBlockEntity(ou) instanceof RangementBlockEntity rangement) {
                Containers.dropContents(monde, ou, rangement);
            }
            // The record pops out one block above the anchor's centre.
            if (monde.getBlockEntity(ou) instanceof MeubleBlockEntity meuble && !meuble.disque().isEmpty()) {
                Containers.dropItemStack(monde, ou.getX() + 0.5, ou.getY() + 1, ou.getZ() + 0.5,
                        meuble.retirerDisque());
            }
            for (BlockPos autre : autresCases(ou, etat)) {
                BlockState la = monde.getBlockState(autre);
                // Only cells whose resolved anchor is this position are cleared, so a neighbouring
                // piece's cells are left alone; suppressing drops keeps cleared cells from
                // dropping items.
                if (la.getBlock() instanceof CaseBlock && ou.equals(CaseBlock.ancrage(autre, la))) {
                    monde.setBlock(autre, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | Block.UPDATE_SUPPRESS_DROPS);
                }
            }
        }
        // Called last because the parent call removes the block entity, which the drops above
        // still need to read.
        super.onRemove(etat, monde, ou, nouvel, deplace);
    }

    @Override
    protected BlockState rotate(BlockState etat, Rotation rotation) {
        return etat.setValue(FACE, rotation.rotate(etat.getValue(FACE)));
    }

    @Override
    protected BlockState mirror(BlockState etat, Mirror miroir) {
        // A mirror is applied as the rotation it implies for the current facing.
        return etat.rotate(miroir.getRotation(etat.getValue(FACE)));
    }

    /** Seau -> type de creature contenue. */
    private static final Map<Item, EntityType<?>> SEAUX = Map.of(
            Items.COD_BUCKET, EntityType.COD,
            Items.SALMON_BUCKET, EntityType.SALMON,
            Items.TROPICAL_FISH_BUCKET, EntityType.TROPICAL_FISH,
            Items.PUFFERFISH_BUCKET, EntityType.PUFFERFISH,
            Items.AXOLOTL_BUCKET, EntityType.AXOLOTL,
            Items.TADPOLE_BUCKET, EntityType.TADPOLE);

    /**
     * The aquarium gets every item first; a platine accepts only a jukebox-playable item while it
     * is empty. Any other case falls through to useWithoutItem.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack objet, BlockState etat, Level monde, BlockPos ou,
            Player joueur, InteractionHand main, BlockHitResult impact) {
        if (genre("aquarium") && monde.getBlockEntity(ou) instanceof MeubleBlockEntity bac) {
            return aquarium(objet, monde, ou, joueur, main, bac);
        }
        if (genre("platine") && monde.getBlockEntity(ou) instanceof MeubleBlockEntity platine
                && objet.has(DataComponents.JUKEBOX_PLAYABLE) && platine.disque().isEmpty()) {
            if (!monde.isClientSide()) {
                platine.poserDisque(objet);
                // One item is consumed after the record is stored; in creative, consume does not
                // shrink the stack.
                objet.consume(1, joueur);
            }
            return ItemInteractionResult.sidedSuccess(monde.isClientSide());
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    private ItemInteractionResult aquarium(ItemStack objet, Level monde, BlockPos ou, Player joueur,
            InteractionHand main, MeubleBlockEntity bac) {
        // A bucket listed in SEAUX adds its creature; when the tank already holds POISSONS_MAX,
        // the player sees an action-bar message and the click still counts as handled.
        EntityType<?> type = SEAUX.get(objet.getItem());
        if (type != null) {
            if (bac.poissons().size() >= MeubleBlockEntity.POISSONS_MAX) {
                if (!monde.isClientSide()) {
                    joueur.displayClientMessage(Component.translatable("moreblock_furniture.aquarium.plein"), true);
                }
                return ItemInteractionResult.sidedSuccess(monde.isClientSide());
            }
            if (!monde.isClientSide()) {
                // The bucket's entity data is copied, or an empty tag when it has none, and stored
                // under the type's registry key.
                CompoundTag donnees = objet.getOrDefault(DataComponents.BUCKET_ENTITY_DATA, CustomData.EMPTY).copyTag();
                bac.ajouterPoisson(EntityType.getKey(type).toString(), donnees);
                joueur.setItemInHand(main, ItemUtils.createFilledResult(objet, joueur, new ItemStack(Items.BUCKET)));
                monde.playSound(null, ou, SoundEvents.BUCKET_EMPTY_FISH, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            return ItemInteractionResult.sidedSuccess(monde.isClientSide());
        }
        // An empty bucket takes one creature back out; the removed tag is read through its "type"
        // and "donnees" keys.
        if (objet.is(Items.BUCKET) && !bac.poissons().isEmpty()) {
            if (!monde.isClientSide()) {
                CompoundTag poisson = bac.retirerPoisson();
                // An unreadable type falls back to cod, and a type with no matching bucket falls
                // back to a cod bucket. Each type appears once in SEAUX, so findFirst is
                // unambiguous.
                EntityType<?> sorte = EntityType.byString(poisson.getString("type")).orElse(EntityType.COD);
                Item seau = SEAUX.entrySet().stream()
                        .filter(e -> e.getValue() == sorte)
                        .map(Map.Entry::getKey).findFirst().orElse(Items.COD_BUCKET);
                ItemStack plein = new ItemStack(seau);
                plein.set(DataComponents.BUCKET_ENTITY_DATA, CustomData.of(poisson.getCompound("donnees")));
                joueur.setItemInHand(main, ItemUtils.createFilledResult(objet, joueur, plein));
                monde.playSound(null, ou, SoundEvents.BUCKET_FILL_FISH, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            return ItemInteractionResult.sidedSuccess(monde.isClientSide());
        }
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState etat, Level monde, BlockPos ou, Player joueur, BlockHitResult impact) {
        // With an empty hand the record goes to the inventory, or is dropped at the player when
        // add fails; the click succeeds even with no record.
        if (genre("platine") && monde.getBlockEntity(ou) instanceof MeubleBlockEntity platine) {
            if (!platine.disque().isEmpty() && !monde.isClientSide()) {
                ItemStack disque = platine.retirerDisque();
                if (!joueur.getInventory().add(disque)) {
                    joueur.drop(disque, false);
                }
            }
            return InteractionResult.sidedSuccess(monde.isClientSide());
        }
        if (genre("siege")) {
            return asseoir(etat, monde, ou, joueur, impact.getLocation());
        }
        if (genre("lit")) {
            return coucher(monde, ou, joueur);
        }
        // Compares the hit height inside the block with the seat height. Example: assise 8 gives a
        // threshold of 0.5, so a hit at y+0.6 counts as on top.
        boolean dessus = impact.getLocation().y - ou.getY() > gabarit.assise() / 16.0;
        // A coffre that is also allumable opens below the seat height and toggles its light above
        // it; one that is not allumable always opens.
        if (genre("coffre") && (!gabarit.allumable() || !dessus)) {
            if (!monde.isClientSide() && monde.getBlockEntity(ou) instanceof RangementBlockEntity rangement) {
                joueur.openMenu(rangement);
                monde.playSound(null, ou, SoundEvents.BARREL_OPEN, SoundSource.BLOCKS, 0.5f, 1.3f);
            }
            return InteractionResult.sidedSuccess(monde.isClientSide());
        }
        if (!gabarit.allumable()) {
            return InteractionResult.PASS;
        }
        if (!monde.isClientSide()) {
            // Flips LIT and plays a click whose pitch is higher when the light turns on.
            boolean allume = !etat.getValue(ALLUME);
            monde.setBlock(ou, etat.setValue(ALLUME, allume), Block.UPDATE_ALL);
            monde.playSound(null, ou, allume ? SoundEvents.STONE_BUTTON_CLICK_ON : SoundEvents.STONE_BUTTON_CLICK_OFF,
                    SoundSource.BLOCKS, 0.4f, allume ? 1.3f : 1.0f);
        }
        return InteractionResult.sidedSuccess(monde.isClientSide());
    }

    /** S'assoit sur la place la plus proche du point clique. */
    private InteractionResult asseoir(BlockState etat, Level monde, BlockPos ou, Player joueur, Vec3 clic) {
        // Riding or sneaking passes, so the click falls through to the default handling.
        if (joueur.isPassenger() || joueur.isShiftKeyDown()) {
            return InteractionResult.PASS;
        }
        if (!monde.isClientSide()) {
            Direction face = etat.getValue(FACE);
            Vec3 coin = Vec3.atLowerCornerOf(ou);
            Vec3 meilleure = null;
            // Each place gives x and z in 16ths, seated at height assise, turned with point and
            // offset from the anchor's corner. The one nearest the click in squared distance wins.
            for (float[] place : gabarit.places()) {
                Vec3 p = coin.add(point(place[0], gabarit.assise(), place[1], face));
                if (meilleure == null || p.distanceToSqr(clic) < meilleure.distanceToSqr(clic)) {
                    meilleure = p;
                }
            }
            // The chosen point, the facing's yaw and the player go to SiegeEntity.asseoir.
            SiegeEntity.asseoir(monde, meilleure, face.toYRot(), joueur);
        }
        return InteractionResult.sidedSuccess(monde.isClientSide());
    }

    private InteractionResult coucher(Level monde, BlockPos ou, Player joueur) {
        // The client only reports the click as consumed; all sleep logic runs on the server.
        if (monde.isClientSide()) {
            return InteractionResult.CONSUME;
        }
        // Same check and message as a vanilla bed where beds cannot set spawn.
        if (!BedBlock.canSetSpawn(monde)) {
            joueur.displayClientMessage(Component.translatable("block.minecraft.bed.no_sleep"), true);
            return InteractionResult.CONSUME;
        }
        if (joueur instanceof ServerPlayer serveur) {
            // The left side of the result is a sleep failure; its message, when present, goes to
            // the action bar.
            serveur.startSleepInBed(ou).ifLeft(probleme -> {
                if (probleme.getMessage() != null) {
                    serveur.displayClientMessage(probleme.getMessage(), true);
                }
            });
        }
        return InteractionResult.SUCCESS;
    }

    // -------------------------------------------------------------------------------------
    // Lit
    // -------------------------------------------------------------------------------------

    public boolean isBed(BlockState etat, BlockGetter monde, BlockPos ou, @Nullable LivingEntity dormeur) {
        // Any state or position counts as a bed when the kind is lit.
        return genre("lit");
    }

    public void setBedOccupied(BlockState etat, Level monde, BlockPos ou, @Nullable LivingEntity dormeur, boolean occupe) {
        // l'etat n'a pas de propriete d'occupation, rien a consigner
    }

    public Optional<ServerPlayer.RespawnPosAngle> getRespawnPosition(BlockState etat, EntityType<?> type,
            LevelReader monde, BlockPos ou, float angle) {
        // Only a lit in a level where beds can set spawn yields a position, using the vanilla
        // stand-up search around the anchor with its facing; the angle is computed toward the
        // anchor.
        if (genre("lit") && monde instanceof Level niveau && BedBlock.canSetSpawn(niveau)) {
            return BedBlock.findStandUpPosition(type, monde, ou, etat.getValue(FACE), angle)
                    .map(p -> ServerPlayer.RespawnPosAngle.of(p, ou));
        }
        return Optional.empty();
    }

    // -------------------------------------------------------------------------------------
    // Bloc-entites : rangement ou animation
    // -------------------------------------------------------------------------------------

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos ou, BlockState etat) {
        // A coffre always gets storage, even if anime() would be true; otherwise an entity exists
        // only for animated pieces.
        if (genre("coffre")) {
            return new RangementBlockEntity(ou, etat);
        }
        return anime() ? new MeubleBlockEntity(ou, etat) : null;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level monde, BlockState etat, BlockEntityType<T> type) {
        // Only the MEUBLE_BE type ticks, so storage entities never tick; the casts below rely on
        // this check.
        if (type != Mobilier.MEUBLE_BE.get()) {
            return null;
        }
        if (!monde.isClientSide()) {
            // On the server only a platine ticks; on the client every MeubleBlockEntity ticks.
            return genre("platine") ? (m, p, e, be) -> ((MeubleBlockEntity) be).tickServeur() : null;
        }
        return (m, p, e, be) -> ((MeubleBlockEntity) be).tickClient();
    }
}
