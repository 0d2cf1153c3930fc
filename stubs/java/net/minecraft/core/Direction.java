// Stand-in for the game's Direction.
package net.minecraft.core;

import java.util.List;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final BlockPos normal;

    Direction(int x, int y, int z) {
        normal = new BlockPos(x, y, z);
    }

    public BlockPos getNormal() { return normal; }
    public int getStepX() { return normal.getX(); }
    public int getStepZ() { return normal.getZ(); }

    public Direction getOpposite() {
        return values()[ordinal() ^ 1];
    }

    /**
     * Up and down map to themselves here; the game throws IllegalStateException for them.
     */
    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> this;
        };
    }

    public float toYRot() {
        return switch (this) {
            case SOUTH -> 0;
            case WEST -> 90;
            case NORTH -> 180;
            case EAST -> 270;
            default -> 0;
        };
    }

    public static Direction fromYRot(double yaw) {
        return Plane.HORIZONTAL_BY_YAW.get(Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4));
    }

    public static final class Plane {
        public static final List<Direction> HORIZONTAL = List.of(NORTH, EAST, SOUTH, WEST);
        static final List<Direction> HORIZONTAL_BY_YAW = List.of(SOUTH, WEST, NORTH, EAST);
    }
}
