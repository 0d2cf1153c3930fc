// Stand-in for the game's CompoundTag: named values kept in memory.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Tag put(String key, Tag tag) { values.put(key, tag); return tag; }
    public void putString(String key, String v) { values.put(key, v); }
    public void putInt(String key, int v) { values.put(key, v); }
    public void putLong(String key, long v) { values.put(key, v); }
    public boolean contains(String key) { return values.containsKey(key); }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public long getLong(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0; }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    /**
     * The type is ignored here; the game gives an empty list when a non-empty list holds another
     * element type.
     */
    public ListTag getList(String key, int type) { return values.get(key) instanceof ListTag t ? t : new ListTag(); }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.copy() : v));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && t.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
