// Stand-in for the game's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import com.mojang.serialization.MapCodec;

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
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public Properties properties() { return properties; }

    protected abstract MapCodec<? extends Block> codec();

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }

    protected BlockState rotate(BlockState state, Rotation rotation) { return state; }
    protected BlockState mirror(BlockState state, Mirror mirror) { return state; }

    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /**
     * Settings are public fields that other classes read directly; in the game they are not
     * public, and map colour is a function of the state.
     */
    public static class Properties {
        public MapColor mapColor = MapColor.NONE;
        public float destroyTime;
        public float explosionResistance;
        public SoundType soundType = SoundType.STONE;
        public boolean hasCollision = true;
        public boolean canOcclude = true;
        public boolean ignitedByLava;
        public boolean dynamicShape;
        public boolean noLootTable;
        public boolean replaceable;
        public PushReaction pushReaction = PushReaction.NORMAL;
        public ToIntFunction<BlockState> lightEmission = s -> 0;

        public static Properties of() { return new Properties(); }

        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties p = new Properties(), o = block.properties;
            p.mapColor = o.mapColor; p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance;
            p.soundType = o.soundType; p.hasCollision = o.hasCollision; p.canOcclude = o.canOcclude;
            p.ignitedByLava = o.ignitedByLava; p.dynamicShape = o.dynamicShape; p.noLootTable = o.noLootTable;
            p.replaceable = o.replaceable; p.pushReaction = o.pushReaction; p.lightEmission = o.lightEmission;
            return p;
        }

        public Properties mapColor(MapColor c) { mapColor = c; return this; }
        public Properties strength(float time) { return strength(time, time); }
        public Properties strength(float time, float resistance) { destroyTime = time; explosionResistance = resistance; return this; }
        public Properties sound(SoundType s) { soundType = s; return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }
        public Properties ignitedByLava() { ignitedByLava = true; return this; }
        public Properties dynamicShape() { dynamicShape = true; return this; }
        public Properties noLootTable() { noLootTable = true; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties pushReaction(PushReaction r) { pushReaction = r; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> f) { lightEmission = f; return this; }
    }
}
