package dev.ralvavik.wordtoworld.gui;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.jetbrains.annotations.NotNull;

/**
 * Ölçek, blok ve inşa et menüsü için özel Holder.
 */
public final class BuilderGuiHolder implements InventoryHolder {

    /**
     * Carries no state. The class itself is what identifies the builder menu.
     */
    @NotNull
    @Override
    public Inventory getInventory() {
        return null;
    }
}
