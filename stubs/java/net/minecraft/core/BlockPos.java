// Stand-in for the game's BlockPos (immutable).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int getX, int getY, int getZ) {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos containing(Vec3 v) { return containing(v.x, v.y, v.z); }
    public BlockPos offset(int x, int y, int z) { return new BlockPos(getX + x, getY + y, getZ + z); }
    public BlockPos offset(BlockPos o) { return offset(o.getX, o.getY, o.getZ); }
    public BlockPos relative(Direction d) { return offset(d.getNormal()); }
    public BlockPos below() { return offset(0, -1, 0); }
    public BlockPos above() { return offset(0, 1, 0); }

    /**
     * Builds a list of fresh positions with z varying fastest; the game yields one reused mutable
     * position with x varying fastest.
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        List<BlockPos> all = new ArrayList<>();
        for (int x = Math.min(a.getX, b.getX); x <= Math.max(a.getX, b.getX); x++)
            for (int y = Math.min(a.getY, b.getY); y <= Math.max(a.getY, b.getY); y++)
                for (int z = Math.min(a.getZ, b.getZ); z <= Math.max(a.getZ, b.getZ); z++) all.add(new BlockPos(x, y, z));
        return all;
    }
}
