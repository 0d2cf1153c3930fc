// Stand-in for the game's RailShape: the axis of the track and which way it climbs.
package net.minecraft.world.level.block.state.properties;

public enum RailShape {
    NORTH_SOUTH(0, 1, 0), EAST_WEST(1, 0, 0), ASCENDING_EAST(1, 0, 1), ASCENDING_WEST(1, 0, -1),
    ASCENDING_NORTH(0, 1, -1), ASCENDING_SOUTH(0, 1, 1);

    public final int stepX;
    public final int stepZ;
    public final int rise;

    RailShape(int stepX, int stepZ, int rise) {
        this.stepX = stepX;
        this.stepZ = stepZ;
        this.rise = rise;
    }

    public boolean isAscending() { return rise != 0; }
}
