// Stand-in for the game's ToastComponent.
package net.minecraft.client.gui.components.toasts;

public class ToastComponent {
    public void clear() {}
}
