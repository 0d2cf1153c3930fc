// Stand-in for the game's AABB.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public AABB {
        double a = Math.min(minX, maxX), b = Math.min(minY, maxY), c = Math.min(minZ, maxZ);
        maxX = Math.max(minX, maxX); maxY = Math.max(minY, maxY); maxZ = Math.max(minZ, maxZ);
        minX = a; minY = b; minZ = c;
    }

    public AABB(BlockPos p) { this(p.getX(), p.getY(), p.getZ(), p.getX() + 1, p.getY() + 1, p.getZ() + 1); }
    public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }
    public AABB inflate(double d) { return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d); }

    public boolean intersects(AABB o) {
        // Inclusive, so boxes that only touch count as intersecting; the game's check is strict.
        return minX <= o.maxX && maxX >= o.minX && minY <= o.maxY && maxY >= o.minY && minZ <= o.maxZ && maxZ >= o.minZ;
    }
}
