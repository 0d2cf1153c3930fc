// Stand-in for the game's StateDefinition: the block's properties and its states, made on demand.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Block owner;
    private final List<Property<?>> properties;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();

    private StateDefinition(Block owner, List<Property<?>> properties) {
        this.owner = owner;
        this.properties = properties;
    }

    @SuppressWarnings("unchecked")
    public S any() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties) values.put(p, p.getPossibleValues().get(0));
        return (S) state(values);
    }

    BlockState state(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(Map.copyOf(values), v -> new BlockState(owner, this, values));
    }

    public static class Builder<O, S> {
        private final Block owner;
        private final List<Property<?>> properties = new java.util.ArrayList<>();

        public Builder(Block owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... added) {
            // Nothing is checked; the game rejects a duplicate property name or a property with
            // fewer than two values.
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create() {
            return new StateDefinition<>(owner, List.copyOf(properties));
        }
    }
}
