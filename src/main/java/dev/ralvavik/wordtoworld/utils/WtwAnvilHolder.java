/*
 * Tags a custom inventory with the anvil location it was opened from. The inventory must be
 * attached with setInventory after it is created; until then getInventory returns null.
 */
package dev.ralvavik.wordtoworld.utils;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class WtwAnvilHolder implements InventoryHolder {

    private final Location anvilLocation;
    private Inventory inventory;

    public WtwAnvilHolder(Location anvilLocation) {
        this.anvilLocation = anvilLocation;
    }

    public Location getAnvilLocation() {
        return anvilLocation;
    }

    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
