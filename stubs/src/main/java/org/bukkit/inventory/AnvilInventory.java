// Stand-in for the Paper API: an anvil's slots 0 and 1 (inputs) and 2 (result), and its name field.
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.inventory.PrepareAnvilEvent;

/**
 * Listeners alone fill slot 2: the event starts with no result and no cost is computed, unlike
 * vanilla's anvil.
 */
public final class AnvilInventory extends Inventory {

    private final Location location;
    private InventoryView view;
    private String renameText;
    private int repairCost;

    public AnvilInventory(Location location) {
        super(null, 3, "Repair & Name");
        this.location = location;
    }

    public Location getLocation() { return location; }
    public String getRenameText() { return renameText; }
    public int getRepairCost() { return repairCost; }
    public void setRepairCost(int repairCost) { this.repairCost = repairCost; }

    public void setView(InventoryView view) {
        this.view = view;
    }

    /** What the player types in the name field. */
    public void setRenameText(String renameText) {
        this.renameText = renameText;
        prepare();
    }

    @Override
    public void setItem(int slot, ItemStack item) {
        super.setItem(slot, item);
        if (slot < 2) prepare();
    }

    private void prepare() {
        if (view == null) return;
        PrepareAnvilEvent event = new PrepareAnvilEvent(view, null);
        Bukkit.getServer().getPluginManager().callEvent(event);
        super.setItem(2, event.getResult());
    }
}
