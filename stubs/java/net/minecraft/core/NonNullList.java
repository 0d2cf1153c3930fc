// Stand-in for the game's NonNullList: a fixed-size list with a default.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;

    private NonNullList(List<E> list) {
        this.list = list;
    }

    public static <E> NonNullList<E> withSize(int size, E fill) {
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, fill)));
    }

    @Override public E get(int i) { return list.get(i); }
    /**
     * No null check here; the game's list rejects null elements.
     */
    @Override public E set(int i, E e) { return list.set(i, e); }
    @Override public int size() { return list.size(); }
}
