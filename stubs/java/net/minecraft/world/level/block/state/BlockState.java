// Stand-in for the game's BlockState: a block and the values of its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block owner;
    private final StateDefinition<?, ?> definition;
    private final Map<Property<?>, Comparable<?>> values;

    BlockState(Block owner, StateDefinition<?, ?> definition, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.definition = definition;
        this.values = new LinkedHashMap<>(values);
    }

    public Block getBlock() { return owner; }
    public boolean hasProperty(Property<?> p) { return values.containsKey(p); }

    public <T extends Comparable<T>> T getValue(Property<T> p) {
        if (!values.containsKey(p)) throw new IllegalArgumentException(owner + " has no " + p);
        return p.getValueClass().cast(values.get(p));
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> p, V value) {
        if (!values.containsKey(p)) throw new IllegalArgumentException(owner + " has no " + p);
        if (!p.getPossibleValues().contains(value)) throw new IllegalArgumentException(value + " is not a value of " + p);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(p, value);
        return definition.state(changed);
    }

    public boolean is(Block block) { return owner == block; }
    public boolean is(TagKey<Block> tag) { return tag.values().contains(BuiltInRegistries.BLOCK.getKey(owner)); }
    /**
     * Only the one AIR block counts; the game reads an air flag from the properties, so other air
     * blocks count too.
     */
    public boolean isAir() { return owner == Blocks.AIR; }
    public boolean hasBlockEntity() { return owner instanceof EntityBlock; }
    /**
     * The placement context is ignored; the game also refuses when the held item is this block's
     * own item.
     */
    public boolean canBeReplaced(BlockPlaceContext context) { return owner.properties().replaceable; }
    public int getLightEmission() { return owner.properties().lightEmission.applyAsInt(this); }
    public BlockState rotate(Rotation r) { return owner.rotate(this, r); }
    public BlockState mirror(Mirror m) { return owner.mirror(this, m); }
    public VoxelShape getShape(BlockGetter level, BlockPos pos) { return owner.getShape(this, level, pos, CollisionContext.empty()); }
    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean moved) { owner.onRemove(this, level, pos, newState, moved); }

    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    @Override
    public String toString() {
        // Prints the registry key and then Java's map form, such as {lit=false}; the game prints
        // Block{key} followed by a bracketed list of property=value pairs.
        return BuiltInRegistries.BLOCK.getKey(owner) + values.toString();
    }
}
