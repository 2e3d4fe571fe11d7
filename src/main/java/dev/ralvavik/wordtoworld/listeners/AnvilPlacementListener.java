/*
 * Keeps the AnvilManager's record of custom anvil block locations in step with the world. Placing
 * an item that ItemUtils recognises as the custom anvil registers the placed block's location.
 * Breaking a block at a registered location unregisters it, replaces the vanilla drop with a new
 * custom anvil item, and messages the player.
 */
package dev.ralvavik.wordtoworld.listeners;

import dev.ralvavik.wordtoworld.WordToWorld;
import dev.ralvavik.wordtoworld.utils.ItemUtils;
import dev.ralvavik.wordtoworld.utils.LanguageManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public final class AnvilPlacementListener implements Listener {

    private final WordToWorld plugin;

    public AnvilPlacementListener(final WordToWorld plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBlockPlace(final BlockPlaceEvent event) {
        if (!ItemUtils.isAnvilItem(event.getItemInHand())) {
            return;
        }

        Player player = event.getPlayer();
        // The block's location is the key that the break handler and the rename listener later
        // check with isCustomAnvil.
        plugin.getAnvilManager().registerAnvil(event.getBlockPlaced().getLocation());
        player.sendMessage(LanguageManager.getMessage(player, "msg_anvil_placed"));
    }

    @EventHandler
    public void onBlockBreak(final BlockBreakEvent event) {
        if (!plugin.getAnvilManager().isCustomAnvil(event.getBlock().getLocation())) {
            return;
        }

        Player player = event.getPlayer();
        plugin.getAnvilManager().unregisterAnvil(event.getBlock().getLocation());
        // Without this the break would also drop the ordinary block, on top of the custom item
        // dropped below.
        event.setDropItems(false); // Prevent default drops
        
        // Drop a fresh custom anvil item
        event.getBlock().getWorld().dropItemNaturally(
                event.getBlock().getLocation(),
                ItemUtils.createAnvilItem(player)
        );
        
        player.sendMessage(LanguageManager.getMessage(player, "msg_anvil_removed"));
    }
}
