// Stand-in for the game's VoxelShape: a list of boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public record VoxelShape(List<AABB> toAabbs) {
    public VoxelShape optimize() { return this; }
}
