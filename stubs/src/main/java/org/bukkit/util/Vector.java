// Stand-in for the Paper API: a direction.
package org.bukkit.util;

public final class Vector {

    private final double x;
    private final double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.z = z;
    }

    public double getX() { return x; }
    public double getZ() { return z; }
}
