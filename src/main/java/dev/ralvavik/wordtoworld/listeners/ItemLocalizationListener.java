package dev.ralvavik.wordtoworld.listeners;

import dev.ralvavik.wordtoworld.WordToWorld;
import dev.ralvavik.wordtoworld.utils.ItemUtils;
import dev.ralvavik.wordtoworld.utils.LanguageManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLocaleChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Rewrites the name and lore of the custom anvils and paper sheets a player holds in that
 * player's language.
 */
public final class ItemLocalizationListener implements Listener {

    private final WordToWorld plugin;

    public ItemLocalizationListener(final WordToWorld plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(final PlayerJoinEvent event) {
        localizeInventory(event.getPlayer());
    }

    @EventHandler
    public void onLocaleChange(final PlayerLocaleChangeEvent event) {
        // The event fires before getLocale() changes, so the rewrite waits one tick.
        Player player = event.getPlayer();
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> localizeInventory(player), 1L);
    }

    private void localizeInventory(final Player player) {
        for (ItemStack item : player.getInventory().getContents()) {
            if (ItemUtils.isAnvilItem(item)) {
                localize(player, item, "anvil_item_name", "anvil_item_lore");
            } else if (ItemUtils.isPaperSheet(item)) {
                localize(player, item, "paper_sheet_name", "paper_sheet_lore");
            }
        }
    }

    private void localize(final Player player, final ItemStack item, final String nameKey, final String loreKey) {
        // Only the name and lore change; the tag and the rest of the meta stay.
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(LanguageManager.getMessage(player, nameKey));
        meta.setLore(LanguageManager.getMessageList(player, loreKey));
        item.setItemMeta(meta);
    }
}
