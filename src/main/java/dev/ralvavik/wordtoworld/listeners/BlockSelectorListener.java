/*
 * Handles clicks in the paged block selector, which is any inventory held by a
 * BlockSelectorHolder. The page currently shown is read from the holder. Slots 45 and 53 open the
 * previous and next page, and slot 49 returns to the builder menu. Slots below BLOCKS_PER_PAGE
 * select a material from the full buildable list. The chosen material is stored in the player's
 * BuilderSettings and the builder menu is reopened.
 */
package dev.ralvavik.wordtoworld.listeners;

import dev.ralvavik.wordtoworld.WordToWorld;
import dev.ralvavik.wordtoworld.gui.AnvilGuiManager;
import dev.ralvavik.wordtoworld.gui.BlockSelectorGui;
import dev.ralvavik.wordtoworld.gui.BlockSelectorHolder;
import dev.ralvavik.wordtoworld.models.BuilderSettings;
import dev.ralvavik.wordtoworld.utils.LanguageManager;
import dev.ralvavik.wordtoworld.utils.SettingsManager;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public final class BlockSelectorListener implements Listener {

    private final WordToWorld plugin;

    public BlockSelectorListener(final WordToWorld plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBlockSelectorClick(final InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) {
            return;
        }

        Player player = (Player) event.getWhoClicked();
        if (!(event.getInventory().getHolder() instanceof BlockSelectorHolder)) {
            return;
        }

        event.setCancelled(true);
        int slot = event.getRawSlot();
        // Only the 54 selector slots count. Clicks in the player's inventory are cancelled above
        // and then ignored.
        if (slot < 0 || slot >= 54) {
            return;
        }

        BlockSelectorHolder holder = (BlockSelectorHolder) event.getInventory().getHolder();
        int page = holder.getPage();

        // Pagination Controls
        if (slot == 45) {
            // Previous Page
            player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 0.7f, 1.2f);
            // Here page - 1 is passed as is, and so is page + 1 below. Any range handling for
            // these page numbers takes place inside BlockSelectorGui.open.
            BlockSelectorGui.open(player, page - 1);
            return;
        } else if (slot == 53) {
            // Next Page
            player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 0.7f, 1.2f);
            BlockSelectorGui.open(player, page + 1);
            return;
        } else if (slot == 49) {
            // Return to Builder Menu
            player.playSound(player.getLocation(), Sound.UI_BUTTON_CLICK, 0.7f, 1.0f);
            AnvilGuiManager.openMenu(player);
            return;
        }

        // Block Selection (0 - 44)
        if (slot >= 0 && slot < BlockSelectorGui.BLOCKS_PER_PAGE) {
            // Pages count from 1. If BLOCKS_PER_PAGE is 45, slot 3 on page 2 gives 45 + 3 = 48.
            int globalIndex = (page - 1) * BlockSelectorGui.BLOCKS_PER_PAGE + slot;
            List<Material> blocks = BlockSelectorGui.getAllBuildableBlocks();

            // Empty slots on the last page give an index past the end of the list. Those clicks do
            // nothing and the selector stays open.
            if (globalIndex >= 0 && globalIndex < blocks.size()) {
                Material selected = blocks.get(globalIndex);
                BuilderSettings settings = SettingsManager.getSettings(player);
                settings.setSelectedMaterial(selected);

                player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 0.8f, 1.2f);
                // The {block} placeholder becomes the material's enum name, such as STONE.
                String msg = LanguageManager.getMessage(player, "msg_block_selected").replace("{block}", selected.name());
                player.sendMessage(msg);

                // Open Main menu back
                AnvilGuiManager.openMenu(player);
            }
        }
    }
}
