// Stand-in for the game's Shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = box(0, 0, 0, 1, 1, 1);

    public static VoxelShape block() { return BLOCK; }

    public static VoxelShape box(double x0, double y0, double z0, double x1, double y1, double z1) {
        // Bounds with min above max give an empty shape here, where the game's Shapes.box throws.
        return x1 - x0 < 1.0E-7 || y1 - y0 < 1.0E-7 || z1 - z0 < 1.0E-7 ? EMPTY : new VoxelShape(List.of(new AABB(x0, y0, z0, x1, y1, z1)));
    }

    public static VoxelShape or(VoxelShape a, VoxelShape b) {
        List<AABB> boxes = new ArrayList<>(a.toAabbs());
        boxes.addAll(b.toAabbs());
        return new VoxelShape(List.copyOf(boxes));
    }
}
