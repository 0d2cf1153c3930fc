// Stand-in for the game's InventoryMenu: the player's own slots.
package net.minecraft.world.inventory;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public static final ResourceLocation BLOCK_ATLAS = TextureAtlas.LOCATION_BLOCKS;

    public InventoryMenu(Inventory inventory) {
        super(null, 0);
        // There are only 36 inventory slots here, while the game's menu puts crafting and armor
        // slots first and an offhand slot last.
        addSlots(inventory, 0, 36);
    }
}
