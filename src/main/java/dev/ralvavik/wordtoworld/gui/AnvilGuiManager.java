/*
 * Builds and opens the 27-slot main builder menu from the player's current BuilderSettings. Every
 * slot is first filled with a blank grey pane. Slots 11, 13 and 15 are then overwritten with the
 * selected material, a compass describing the scale, and an anvil build button. All names and lore
 * come from LanguageManager, with placeholders filled in here. Clicks are not handled in this
 * class; the BuilderGuiHolder tags the inventory so a listener can recognise it.
 */
package dev.ralvavik.wordtoworld.gui;

import dev.ralvavik.wordtoworld.models.BuilderSettings;
import dev.ralvavik.wordtoworld.utils.LanguageManager;
import dev.ralvavik.wordtoworld.utils.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * 3x9 (27 Slot) ana konfigürasyon menüsünü oluşturan ve yöneten sınıf.
 */
public final class AnvilGuiManager {

    /**
     * Static-only helper, never instantiated.
     */
    private AnvilGuiManager() {}

    public static void openMenu(Player player) {
        BuilderSettings settings = SettingsManager.getSettings(player);
        String title = LanguageManager.getMessage(player, "gui_builder_title");
        // The holder type, not the localized title, identifies this menu, since the title text
        // varies with each player's language.
        Inventory inv = Bukkit.createInventory(new BuilderGuiHolder(), 27, title);

        // Arka planı tamamen boş yerleri doldurmak için camla örtme işlemi
        ItemStack glass = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta glassMeta = glass.getItemMeta();
        if (glassMeta != null) {
            glassMeta.setDisplayName(" ");
            glass.setItemMeta(glassMeta);
        }
        // The filler covers all 27 slots first, so the three buttons placed afterwards replace it
        // and every other slot stays a pane.
        for (int i = 0; i < 27; i++) {
            inv.setItem(i, glass);
        }

        // Slot 11: Seçili Blok
        Material currentMat = settings.getSelectedMaterial();
        ItemStack matItem = new ItemStack(currentMat);
        ItemMeta matMeta = matItem.getItemMeta();
        if (matMeta != null) {
            matMeta.setDisplayName(LanguageManager.getMessage(player, "gui_slot_block_name"));
            List<String> rawLore = LanguageManager.getMessageList(player, "gui_slot_block_lore");
            List<String> formattedLore = new ArrayList<>();
            // {block} becomes the enum name of the material, for example STONE.
            for (String line : rawLore) {
                formattedLore.add(line.replace("{block}", currentMat.name()));
            }
            matMeta.setLore(formattedLore);
            matItem.setItemMeta(matMeta);
        }
        inv.setItem(11, matItem);

        // Slot 13: Büyüklük Ölçeği
        int scale = settings.getScale();
        ItemStack scaleItem = new ItemStack(Material.COMPASS);
        ItemMeta scaleMeta = scaleItem.getItemMeta();
        if (scaleMeta != null) {
            scaleMeta.setDisplayName(LanguageManager.getMessage(player, "gui_slot_scale_name"));
            List<String> rawLore = LanguageManager.getMessageList(player, "gui_slot_scale_lore");
            List<String> formattedLore = new ArrayList<>();
            for (String line : rawLore) {
                // The preview assumes 3 blocks of width and 5 of height per scale unit: at scale 2
                // the lore shows 2, 6 and 10.
                formattedLore.add(line.replace("{scale}", String.valueOf(scale))
                        .replace("{w}", String.valueOf(scale * 3))
                        .replace("{h}", String.valueOf(scale * 5)));
            }
            scaleMeta.setLore(formattedLore);
            scaleItem.setItemMeta(scaleMeta);
        }
        inv.setItem(13, scaleItem);

        // Slot 15: İnşa Et Butonu
        ItemStack buildItem = new ItemStack(Material.ANVIL);
        ItemMeta buildMeta = buildItem.getItemMeta();
        if (buildMeta != null) {
            buildMeta.setDisplayName(LanguageManager.getMessage(player, "gui_slot_build_name"));
            // The build button's lore list is used exactly as returned, with no placeholder
            // replacement.
            buildMeta.setLore(LanguageManager.getMessageList(player, "gui_slot_build_lore"));
            buildItem.setItemMeta(buildMeta);
        }
        inv.setItem(15, buildItem);

        // The menu is rebuilt from the current settings every time it is opened, so reopening it
        // shows changed values.
        player.openInventory(inv);
    }
}
