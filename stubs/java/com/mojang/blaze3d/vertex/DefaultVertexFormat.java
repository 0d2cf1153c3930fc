// Stand-in for the game's DefaultVertexFormat.
package com.mojang.blaze3d.vertex;

/**
 * Only two of the game's formats are defined here.
 */
public final class DefaultVertexFormat {
    public static final VertexFormat NEW_ENTITY = new VertexFormat("new_entity");
    public static final VertexFormat POSITION_COLOR = new VertexFormat("position_color");
}
