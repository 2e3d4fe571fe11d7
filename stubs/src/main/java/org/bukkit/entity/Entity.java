// Stand-in for the Paper API: something standing in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * Here teleport fires no event, unlike Paper, which fires a teleport event when a player is moved.
 */
public class Entity {

    private final UUID uniqueId = UUID.randomUUID();
    private final PersistentDataContainer container = new PersistentDataContainer();
    private Location location;

    public Entity(Location location) {
        this.location = location.clone();
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    public void teleport(Location location) {
        this.location = location.clone();
    }

    /** The horizontal face the entity looks at, from its yaw. */
    public BlockFace getFacing() {
        return BlockFace.values()[Math.round(location.getYaw() / 90f) & 3];
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return container;
    }

    public void remove() {
        location.getWorld().getEntities().remove(this);
    }
}
