// Stand-in for the game's RenderTarget: only its size.
package com.mojang.blaze3d.pipeline;

public class RenderTarget {
    public final int width;
    public final int height;

    public RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
