// Stand-in for the game's MenuType.
package net.minecraft.world.inventory;

public record MenuType<T extends AbstractContainerMenu>(String name) {
    public static final MenuType<ChestMenu> GENERIC_9x1 = new MenuType<>("generic_9x1");
    public static final MenuType<ChestMenu> GENERIC_9x2 = new MenuType<>("generic_9x2");
    public static final MenuType<ChestMenu> GENERIC_9x3 = new MenuType<>("generic_9x3");
    public static final MenuType<ChestMenu> GENERIC_9x4 = new MenuType<>("generic_9x4");
    public static final MenuType<ChestMenu> GENERIC_9x5 = new MenuType<>("generic_9x5");
    public static final MenuType<ChestMenu> GENERIC_9x6 = new MenuType<>("generic_9x6");
}
