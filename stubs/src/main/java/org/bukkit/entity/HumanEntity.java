// Stand-in for the Paper API: a body with an inventory and at most one open view.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends Entity {

    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView openView;

    public HumanEntity(Location location) {
        super(location);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView getOpenInventory() {
        return openView;
    }

    public InventoryView openInventory(Inventory top) {
        closeInventory();
        openView = new InventoryView(this, top, top.getTitle());
        return openView;
    }

    /** Paper's anvil view at a location; the force flag opens it with no anvil block there. */
    public InventoryView openAnvil(Location location, boolean force) {
        AnvilInventory anvil = new AnvilInventory(location);
        InventoryView view = openInventory(anvil);
        anvil.setView(view);
        return view;
    }

    /** Fires InventoryCloseEvent; an anvil then gives back what is left in its input slots. */
    public void closeInventory() {
        InventoryView view = openView;
        if (view == null) return;
        openView = null;
        Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(view));
        if (view.getTopInventory() instanceof AnvilInventory anvil) {
            for (int slot = 0; slot < 2; slot++) {
                ItemStack left = anvil.getItem(slot);
                if (left != null) inventory.addItem(left);
            }
        }
    }
}
