/*
 * Marks an inventory as the block selector and carries the page it displays, so a slot can be
 * mapped back to a material. getInventory returns null.
 */
package dev.ralvavik.wordtoworld.gui;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.jetbrains.annotations.NotNull;

/**
 * Blok Seçimi menüsü için Holder.
 */
public final class BlockSelectorHolder implements InventoryHolder {

    private final int page;

    public BlockSelectorHolder(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    @NotNull
    @Override
    public Inventory getInventory() {
        return null;
    }
}
