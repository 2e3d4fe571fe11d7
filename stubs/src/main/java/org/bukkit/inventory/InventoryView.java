// Stand-in for the Paper API: an open window; raw slots run through the top inventory, then the player's 36.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public final class InventoryView {

    private final HumanEntity player;
    private final Inventory top;
    private final String title;
    private ItemStack cursor;

    public InventoryView(HumanEntity player, Inventory top, String title) {
        this.player = player;
        this.top = top;
        this.title = title;
    }

    public HumanEntity getPlayer() { return player; }
    public Inventory getTopInventory() { return top; }
    public String getTitle() { return title; }
    public ItemStack getCursor() { return cursor; }
    public void setCursor(ItemStack cursor) { this.cursor = cursor; }

    public ItemStack getItem(int rawSlot) {
        // Past the top, raw slots map to player slots 0 to 35 in order; Paper puts the hotbar (0
        // to 8) last.
        return rawSlot < top.getSize() ? top.getItem(rawSlot) : player.getInventory().getItem(rawSlot - top.getSize());
    }

    public void setItem(int rawSlot, ItemStack item) {
        if (rawSlot < top.getSize()) {
            top.setItem(rawSlot, item);
        } else {
            player.getInventory().setItem(rawSlot - top.getSize(), item);
        }
    }
}
