// Stand-in for the Paper API: one block of a world, read and written through that world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Type lives in the world's map; setType runs no physics, unlike Paper's default.
 */
public final class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return world.getBlocks().getOrDefault(getLocation(), Material.AIR);
    }

    public void setType(Material type) {
        if (type.isAir()) {
            world.getBlocks().remove(getLocation());
        } else {
            world.getBlocks().put(getLocation(), type);
        }
    }
}
