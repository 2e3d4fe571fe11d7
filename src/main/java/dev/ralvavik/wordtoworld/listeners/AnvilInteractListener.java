package dev.ralvavik.wordtoworld.listeners;

import dev.ralvavik.wordtoworld.WordToWorld;
import dev.ralvavik.wordtoworld.gui.AnvilGuiManager;
import dev.ralvavik.wordtoworld.utils.SettingsManager;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Opens the builder menu instead of the vanilla anvil when a registered anvil is right-clicked,
 * and remembers that anvil as the player's build target.
 */
public final class AnvilInteractListener implements Listener {

    private final WordToWorld plugin;

    public AnvilInteractListener(final WordToWorld plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onAnvilInteract(final PlayerInteractEvent event) {
        // The off-hand fires its own event for the same click; only the main hand opens the menu.
        if (event.getAction() != Action.RIGHT_CLICK_BLOCK || event.getHand() != EquipmentSlot.HAND) {
            return;
        }

        Block block = event.getClickedBlock();
        if (block == null || !plugin.getAnvilManager().isCustomAnvil(block.getLocation())) {
            return;
        }

        event.setCancelled(true);
        Player player = event.getPlayer();
        SettingsManager.getSettings(player).setTargetAnvilLocation(block.getLocation());
        AnvilGuiManager.openMenu(player);
    }
}
