/*
 * Builds the plugin's two special items, an anvil and a paper sheet, with name and lore in the
 * player's language. It later recognises them by a boolean tag in their persistent data, not by
 * name or material. The tag keys come from WtwKeys, so WtwKeys.init must run before any method
 * here.
 */
package dev.ralvavik.wordtoworld.utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public final class ItemUtils {

    private ItemUtils() {}

    public static ItemStack createAnvilItem(Player player) {
        ItemStack item = new ItemStack(Material.ANVIL);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(LanguageManager.getMessage(player, "anvil_item_name"));
            meta.setLore(LanguageManager.getMessageList(player, "anvil_item_lore"));
            // Hides the attribute lines so only the translated lore shows.
            meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
            // isAnvilItem checks this tag, not the display name, so a renamed item is still
            // recognised.
            meta.getPersistentDataContainer().set(WtwKeys.ANVIL_ITEM, PersistentDataType.BOOLEAN, true);
            item.setItemMeta(meta);
        }
        return item;
    }

    // Oyuncusuz çağrılar İngilizce varsayılanı kullanır
    public static ItemStack createAnvilItem() {
        // A null player makes LanguageManager fall back to the en_us text.
        return createAnvilItem(null);
    }

    public static ItemStack createPaperSheet(Player player) {
        ItemStack item = new ItemStack(Material.PAPER);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(LanguageManager.getMessage(player, "paper_sheet_name"));
            meta.setLore(LanguageManager.getMessageList(player, "paper_sheet_lore"));
            meta.getPersistentDataContainer().set(WtwKeys.PAPER_SHEET_ITEM, PersistentDataType.BOOLEAN, true);
            item.setItemMeta(meta);
        }
        return item;
    }

    public static ItemStack createPaperSheet() {
        return createPaperSheet(null);
    }

    public static boolean isAnvilItem(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return false;
        Boolean value = item.getItemMeta().getPersistentDataContainer()
                .get(WtwKeys.ANVIL_ITEM, PersistentDataType.BOOLEAN);
        // Boolean.TRUE.equals treats a missing tag, which comes back as null, as false.
        return Boolean.TRUE.equals(value);
    }

    public static boolean isPaperSheet(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return false;
        Boolean value = item.getItemMeta().getPersistentDataContainer()
                .get(WtwKeys.PAPER_SHEET_ITEM, PersistentDataType.BOOLEAN);
        return Boolean.TRUE.equals(value);
    }
}
