// Stand-in for the game's AbstractContainerMenu: its type, id and slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.Container;

public abstract class AbstractContainerMenu {
    @Nullable
    public final MenuType<?> menuType;
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(@Nullable MenuType<?> type, int id) {
        menuType = type;
        containerId = id;
    }

    protected void addSlots(Container container, int from, int to) {
        for (int i = from; i < to; i++) slots.add(new Slot(container, i));
    }
}
