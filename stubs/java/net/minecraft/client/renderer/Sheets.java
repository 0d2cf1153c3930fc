// Stand-in for the game's Sheets.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.texture.TextureAtlas;

public final class Sheets {
    public static RenderType cutoutBlockSheet() { return RenderType.entityCutout(TextureAtlas.LOCATION_BLOCKS); }
}
