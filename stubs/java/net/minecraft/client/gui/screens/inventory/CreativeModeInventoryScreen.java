// Stand-in for the game's creative inventory: shows the items of the tab it selects.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends Screen {
    private final FeatureFlagSet features;
    private final boolean permissions;
    @Nullable
    public CreativeModeTab selectedTab;
    public List<ItemStack> items = List.of();

    /**
     * The player argument is ignored here; the game builds the screen's item menu for that player.
     */
    public CreativeModeInventoryScreen(LocalPlayer player, FeatureFlagSet features, boolean permissions) {
        this.features = features;
        this.permissions = permissions;
    }

    private void selectTab(CreativeModeTab tab) {
        selectedTab = tab;
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(features, permissions));
        items = tab.getDisplayItems();
    }
}
