/*
 * Shows a paged 54-slot chooser over block materials that are collected once when the class loads.
 * Slots 0-44 hold one page of blocks. The bottom row is black panes with a previous arrow at 45, a
 * back barrier at 49 and a next arrow at 53. The arrows appear only when such a page exists. The
 * page number is stored in a BlockSelectorHolder so a click listener can map a slot back to a
 * material. The player's currently selected material gets a distinct name and lore.
 */
package dev.ralvavik.wordtoworld.gui;

import dev.ralvavik.wordtoworld.models.BuilderSettings;
import dev.ralvavik.wordtoworld.utils.LanguageManager;
import dev.ralvavik.wordtoworld.utils.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Sayfa desteği sağlayan bir blok seçim paneli (GUI).
 */
public final class BlockSelectorGui {

    /**
     * Also needed to map a clicked slot back to a list entry: index = (page - 1) * 45 + slot.
     */
    public static final int BLOCKS_PER_PAGE = 45;
    /**
     * Filled once by the static block below, in the order of Material.values(), and never changed
     * afterwards within this class.
     */
    private static final List<Material> ALL_BUILDABLE_BLOCKS = new ArrayList<>();

    // Sunucudaki mevcut Minecraft block materyallerini başlatırken filtreleyerek çekiyoruz
    static {
        // Keeps only materials that are placeable blocks and can be held as items, and removes
        // those whose names match the excluded patterns.
        for (Material mat : Material.values()) {
            // Most name checks match substrings. AIR, DOOR and BED match only as the last word and
            // LIGHT only as the whole name, so stairs, trapdoors, bedrock and light-coloured blocks
            // stay.
            if (mat.isBlock() && !mat.isAir() && mat.isItem() && 
                !mat.name().endsWith("_AIR") && 
                !mat.name().contains("COMMAND") && 
                !mat.name().contains("STRUCTURE") &&
                !mat.name().contains("BARRIER") &&
                !mat.name().contains("PORTAL") &&
                !mat.name().equals("LIGHT") &&
                !mat.name().contains("PISTON_HEAD") &&
                !mat.name().contains("WALL_") &&
                !mat.name().contains("BANNER") && !mat.name().contains("SIGN") && 
                !mat.name().endsWith("_DOOR") && !mat.name().endsWith("_BED") && 
                !mat.name().contains("CAKE") && !mat.name().contains("HEAD") && !mat.name().contains("SKULL")) {
                ALL_BUILDABLE_BLOCKS.add(mat);
            }
        }
    }

    private BlockSelectorGui() {}

    public static void open(Player player, int page) {
        // ceil division: 1000 blocks would give 23 pages, because 1000 / 45 is about 22.2. The
        // requested page is clamped first up to 1 and then down to the last page.
        int totalPages = (int) Math.ceil((double) ALL_BUILDABLE_BLOCKS.size() / BLOCKS_PER_PAGE);
        if (page < 1) page = 1;
        if (page > totalPages) page = totalPages;

        String titlePrefix = LanguageManager.getMessage(player, "gui_block_selector_title");
        // The title is the localized prefix followed by "page/total", for example a prefix plus
        // "3/23".
        Inventory inv = Bukkit.createInventory(new BlockSelectorHolder(page), 54, 
                titlePrefix + page + "/" + totalPages);

        BuilderSettings settings = SettingsManager.getSettings(player);
        Material currentMat = settings.getSelectedMaterial();

        // Page 3 covers list entries 90 up to but not including min(135, size); the last page may
        // be partly empty.
        int startIndex = (page - 1) * BLOCKS_PER_PAGE;
        int endIndex = Math.min(startIndex + BLOCKS_PER_PAGE, ALL_BUILDABLE_BLOCKS.size());

        // En fazla 45 adet blok dizilimi
        for (int i = startIndex; i < endIndex; i++) {
            Material mat = ALL_BUILDABLE_BLOCKS.get(i);
            ItemStack item = new ItemStack(mat);
            ItemMeta meta = item.getItemMeta();
            if (meta != null) {
                // The material equal to the player's current choice gets the selected-status name
                // and lore instead of the yellow name and click hint.
                if (mat == currentMat) {
                    meta.setDisplayName(LanguageManager.getMessage(player, "gui_selected_status").replace("{block}", mat.name()));
                    meta.setLore(List.of(LanguageManager.getMessage(player, "gui_selected_lore")));
                } else {
                    meta.setDisplayName(ChatColor.YELLOW + mat.name());
                    meta.setLore(List.of(LanguageManager.getMessage(player, "gui_click_to_select")));
                }
                item.setItemMeta(meta);
            }
            // Shifting by startIndex puts each page's entries into slots 0-44.
            inv.setItem(i - startIndex, item);
        }

        // Alt sıra (45 - 53) dekoratif fon, sonraki ve önceki ok tuşları, ana menü butonu
        ItemStack glass = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        ItemMeta glassMeta = glass.getItemMeta();
        if (glassMeta != null) {
            glassMeta.setDisplayName(" ");
            glass.setItemMeta(glassMeta);
        }
        // The bottom row is filled with panes first, then the buttons below overwrite slots 45, 49
        // and 53 where they apply.
        for (int i = 45; i < 54; i++) {
            inv.setItem(i, glass);
        }

        // Önceki Sayfa Butonu (Slot 45)
        if (page > 1) {
            ItemStack prev = new ItemStack(Material.ARROW);
            ItemMeta pMeta = prev.getItemMeta();
            if (pMeta != null) {
                pMeta.setDisplayName(LanguageManager.getMessage(player, "gui_prev_page").replace("{page}", String.valueOf(page - 1)));
                prev.setItemMeta(pMeta);
            }
            inv.setItem(45, prev);
        }

        // Sonraki Sayfa Butonu (Slot 53)
        if (page < totalPages) {
            ItemStack next = new ItemStack(Material.ARROW);
            ItemMeta nMeta = next.getItemMeta();
            if (nMeta != null) {
                nMeta.setDisplayName(LanguageManager.getMessage(player, "gui_next_page").replace("{page}", String.valueOf(page + 1)));
                next.setItemMeta(nMeta);
            }
            inv.setItem(53, next);
        }

        // Ana menüye Dön Butonu (Slot 49)
        ItemStack back = new ItemStack(Material.BARRIER);
        ItemMeta bMeta = back.getItemMeta();
        if (bMeta != null) {
            bMeta.setDisplayName(LanguageManager.getMessage(player, "gui_back_to_menu"));
            back.setItemMeta(bMeta);
        }
        inv.setItem(49, back);

        player.openInventory(inv);
    }

    /**
     * Returns the class's own list rather than a copy, so any change made through it alters every
     * page.
     */
    public static List<Material> getAllBuildableBlocks() {
        return ALL_BUILDABLE_BLOCKS;
    }
}
