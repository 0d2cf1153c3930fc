// Stand-in for the game's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions SMALL_FLAME = new ParticleOptions("small_flame");
    public static final ParticleOptions SMOKE = new ParticleOptions("smoke");
    public static final ParticleOptions CLOUD = new ParticleOptions("cloud");
}
