package dev.ralvavik.wordtoworld.listeners;

import dev.ralvavik.wordtoworld.WordToWorld;
import dev.ralvavik.wordtoworld.models.BuilderSettings;
import dev.ralvavik.wordtoworld.utils.ItemUtils;
import dev.ralvavik.wordtoworld.utils.SettingsManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Turns a registered anvil into a text prompt: its slots are locked, and taking the output starts
 * a build.
 */
public final class AnvilRenameListener implements Listener {

    private final WordToWorld plugin;

    public AnvilRenameListener(final WordToWorld plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPrepareAnvil(final PrepareAnvilEvent event) {
        AnvilInventory anvilInventory = event.getInventory();
        Location loc = anvilInventory.getLocation();
        // Anvil inventories without a location cannot match a registered anvil, so they are left
        // to vanilla.
        if (loc == null) {
            return;
        }

        // Only control the custom placed anvils
        if (!plugin.getAnvilManager().isCustomAnvil(loc)) {
            return;
        }

        ItemStack input = anvilInventory.getItem(0);
        if (input == null || input.getType() == Material.AIR) {
            return;
        }

        // Set new rename output
        String renameText = anvilInventory.getRenameText();
        // Blank or whitespace-only text leaves the vanilla result as it is. The cost below is
        // still zeroed.
        if (renameText != null && !renameText.trim().isEmpty()) {
            ItemStack result = input.clone();
            ItemMeta meta = result.getItemMeta();
            if (meta != null) {
                // The RESET prefix is removed again by stripColor when the output is taken.
                meta.setDisplayName(ChatColor.RESET + renameText.trim());
                result.setItemMeta(meta);
            }
            event.setResult(result);
        }

        // Prevent standard anvil repair costs/mechanics
        anvilInventory.setRepairCost(0);
    }

    @EventHandler
    public void onInventoryClick(final InventoryClickEvent event) {
        if (!(event.getInventory() instanceof AnvilInventory)) {
            return;
        }

        AnvilInventory anvilInv = (AnvilInventory) event.getInventory();
        Location loc = anvilInv.getLocation();
        if (loc == null || !plugin.getAnvilManager().isCustomAnvil(loc)) {
            return;
        }

        int slot = event.getRawSlot();

        // Raw slots 0 to 2 are the anvil's own. The player's inventory starts at 3 and stays
        // usable, except for shift-clicks, which would move items into the anvil.
        if (slot == 0 || slot == 1) {
            // Prevent taking the items out from input slots mid-way
            event.setCancelled(true);
        } else if (slot == 2) {
            // Output slot click event - prevent default anvil cost drains and arrow changes!
            event.setCancelled(true);

            // Extract rename text
            String renameText = anvilInv.getRenameText();
            // Falls back to the result's display name, with colour codes stripped, when the rename
            // field is empty.
            if (renameText == null || renameText.trim().isEmpty()) {
                // Check output item for existing name
                ItemStack resultItem = event.getCurrentItem();
                if (resultItem != null && resultItem.hasItemMeta() && resultItem.getItemMeta().hasDisplayName()) {
                    renameText = ChatColor.stripColor(resultItem.getItemMeta().getDisplayName());
                }
            }

            // Reset the anvil slots
            anvilInv.setItem(0, null);
            anvilInv.setItem(1, null);
            anvilInv.setItem(2, null);

            if (renameText == null || renameText.trim().isEmpty()) {
                return;
            }

            Player player = (Player) event.getWhoClicked();
            // Closing fires the close handler below, which removes leftover paper sheets before
            // the build starts.
            player.closeInventory();

            // Initiate build on the anvil coordinate!
            startBuild(player, loc, renameText.trim());
        } else if (event.isShiftClick()) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onInventoryClose(final InventoryCloseEvent event) {
        if (!(event.getInventory() instanceof AnvilInventory)) {
            return;
        }

        AnvilInventory anvilInv = (AnvilInventory) event.getInventory();
        Location loc = anvilInv.getLocation();
        if (loc != null && plugin.getAnvilManager().isCustomAnvil(loc)) {
            // Clear the anvil slots
            anvilInv.setItem(0, null);
            anvilInv.setItem(1, null);
            anvilInv.setItem(2, null);

            // Strip trash paper sheets from player's inventory!
            if (event.getPlayer() instanceof Player) {
                Player p = (Player) event.getPlayer();
                // Removes every paper-sheet stack in the inventory, not just the one this anvil
                // used.
                for (ItemStack item : p.getInventory().getContents()) {
                    if (ItemUtils.isPaperSheet(item)) {
                        p.getInventory().remove(item);
                    }
                }
            }
        }
    }

    @EventHandler
    public void onInventoryDrag(final InventoryDragEvent event) {
        if (!(event.getInventory() instanceof AnvilInventory)) {
            return;
        }

        AnvilInventory anvilInv = (AnvilInventory) event.getInventory();
        Location loc = anvilInv.getLocation();
        if (loc != null && plugin.getAnvilManager().isCustomAnvil(loc)) {
            // A drag that touches any anvil slot is cancelled as a whole, including its part in
            // the player inventory.
            if (event.getRawSlots().stream().anyMatch(rawSlot -> rawSlot < 3)) {
                event.setCancelled(true);
            }
        }
    }

    // Helper routine to spawn structure slots 2 blocks behind the anvil vector
    private void startBuild(final Player player, final Location anvilLoc, final String text) {
        // Direction comes from the player at click time, not from the anvil block.
        BlockFace facing = player.getFacing();
        Location startLoc = computeBehindLocation(anvilLoc, facing);

        BuilderSettings settings = SettingsManager.getSettings(player);
        plugin.getTextBuilderManager().buildText(
                text,
                startLoc,
                settings.getSelectedMaterial(),
                settings.getScale(),
                player,
                facing
        );
    }

    /**
     * Example: anvil at (10, 64, -5) with facing NORTH (modZ -1) gives (10.5, 65, -6.5). The
     * facing's Y step is ignored.
     */
    private Location computeBehindLocation(final Location anvilLoc, final BlockFace facing) {
        // Start at the center of the anvil block, 1 block above
        Location base = anvilLoc.clone().add(0.5, 1.0, 0.5);

        // Step 2 blocks ahead of the anvil block center along player's facing axis
        return base.add(facing.getModX() * 2, 0, facing.getModZ() * 2);
    }
}
