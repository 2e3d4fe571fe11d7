// Stand-in for the Paper API: the four horizontal faces, in the order of a yaw of 0, 90, 180 and 270.
package org.bukkit.block;

public enum BlockFace {
    SOUTH(0, 1), WEST(-1, 0), NORTH(0, -1), EAST(1, 0);

    private final int modX;
    private final int modZ;

    BlockFace(int modX, int modZ) {
        this.modX = modX;
        this.modZ = modZ;
    }

    public int getModX() { return modX; }
    public int getModZ() { return modZ; }
}
