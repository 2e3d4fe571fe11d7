// Stand-in for the Paper API: a 16 by 16 column of a world.
package org.bukkit;

import org.bukkit.entity.Entity;

public final class Chunk {

    private final World world;
    private final int x;
    private final int z;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    /** Loads the chunk's saved entities first, as a real server does when asked for them. */
    public Entity[] getEntities() {
        return world.loadEntities(x, z).toArray(new Entity[0]);
    }
}
