// Stand-in for the game's Mirror: left-right flips z, front-back flips x.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    public Rotation getRotation(Direction d) {
        boolean flipped = this == LEFT_RIGHT ? d.getStepZ() != 0 : this == FRONT_BACK && d.getStepX() != 0;
        return flipped ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
