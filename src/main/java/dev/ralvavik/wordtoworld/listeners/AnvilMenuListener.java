/*
 * Handles clicks in the builder menu, which is any inventory held by a BuilderGuiHolder, and acts
 * on three buttons chosen by raw slot. Slot 11 opens the block selector at page 1. Slot 13 cycles
 * the player's scale and reopens the menu. Slot 15 opens an anvil view at the stored anvil
 * location, or at the player when none is stored, and puts a paper sheet in its first slot. The
 * per-player BuilderSettings come from SettingsManager, so the block selector and later builds see
 * the same scale and anvil location.
 */
package dev.ralvavik.wordtoworld.listeners;

import dev.ralvavik.wordtoworld.WordToWorld;
import dev.ralvavik.wordtoworld.gui.AnvilGuiManager;
import dev.ralvavik.wordtoworld.gui.BlockSelectorGui;
import dev.ralvavik.wordtoworld.gui.BuilderGuiHolder;
import dev.ralvavik.wordtoworld.models.BuilderSettings;
import dev.ralvavik.wordtoworld.utils.ItemUtils;
import dev.ralvavik.wordtoworld.utils.SettingsManager;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;

public final class AnvilMenuListener implements Listener {

    private final WordToWorld plugin;

    public AnvilMenuListener(final WordToWorld plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMenuClick(final InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) {
            return;
        }

        Player player = (Player) event.getWhoClicked();
        if (!(event.getInventory().getHolder() instanceof BuilderGuiHolder)) {
            return;
        }

        // Cancelling before the slot check blocks every click while this menu is open, including
        // clicks in the player's own inventory and outside the window.
        event.setCancelled(true);
        int slot = event.getRawSlot();
        // Only raw slots 0 to 26, the 27-slot menu itself, are buttons. Negative values and the
        // player's inventory slots end here after being cancelled.
        if (slot < 0 || slot >= 27) {
            return;
        }

        BuilderSettings settings = SettingsManager.getSettings(player);

        if (slot == 11) {
            player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 0.7f, 1.2f);
            BlockSelectorGui.open(player, 1);
        } else if (slot == 13) {
            // Toggle Scale: 1 -> 2 -> 3 -> 1
            int currentScale = settings.getScale();
            // A value outside 1 to 3 is also pulled back into range: a scale of 5 gives (5 % 3) +
            // 1 = 3.
            int nextScale = (currentScale % 3) + 1;
            settings.setScale(nextScale);
            player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 0.7f, 1.2f);
            AnvilGuiManager.openMenu(player); // Refresh menu
        } else if (slot == 15) {
            // Begin Text Entry via personal virtual anvil GUI
            // With no stored anvil, the anvil view opens at the player's own position.
            Location targetLoc = settings.getTargetAnvilLocation();
            if (targetLoc == null) {
                targetLoc = player.getLocation();
            }

            player.playSound(player.getLocation(), Sound.BLOCK_ANVIL_USE, 0.8f, 1.0f);

            // Open customized Anvil view
            InventoryView view = player.openAnvil(targetLoc, true);
            // If no view is returned, the anvil is not opened and no paper sheet is placed.
            if (view != null) {
                // Leave the custom paper sheet right in the first slot automatically!
                view.getTopInventory().setItem(0, ItemUtils.createPaperSheet(player));
            }
        }
    }
}
