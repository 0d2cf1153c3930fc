// Stand-in for the game's block state Property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/**
 * No equals or hashCode, so equality is identity; the game compares properties by name and value
 * class.
 */
public class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private final List<T> values;

    protected Property(String name, Class<T> type, List<T> values) {
        this.name = name;
        this.type = type;
        this.values = values;
    }

    public Class<T> getValueClass() { return type; }
    public List<T> getPossibleValues() { return values; }
    @Override public String toString() { return name; }
}
