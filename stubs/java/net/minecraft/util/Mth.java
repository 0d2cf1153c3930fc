// Stand-in for the game's Mth.
package net.minecraft.util;

public final class Mth {
    public static final float RAD_TO_DEG = 180.0F / (float) Math.PI;

    public static double atan2(double y, double x) { return Math.atan2(y, x); }
    /**
     * The game's Mth.sin reads a lookup table and is approximate; this one calls the exact
     * Math.sin.
     */
    public static float sin(float v) { return (float) Math.sin(v); }
    public static float lerp(float t, float a, float b) { return a + t * (b - a); }
    public static double lerp(double t, double a, double b) { return a + t * (b - a); }
    public static float clamp(float v, float min, float max) { return Math.max(min, Math.min(max, v)); }

    public static float wrapDegrees(float v) {
        float w = v % 360.0F;
        if (w >= 180.0F) w -= 360.0F;
        if (w < -180.0F) w += 360.0F;
        return w;
    }
}
