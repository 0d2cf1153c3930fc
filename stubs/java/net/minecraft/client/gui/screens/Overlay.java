// Stand-in for the game's loading Overlay.
package net.minecraft.client.gui.screens;

public abstract class Overlay {}
