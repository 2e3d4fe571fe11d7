/*
 * Holds the persistent-data keys that tag plugin items and hologram entities, namespaced to the
 * plugin. The fields stay null until init runs, so init must be called before any item or hologram
 * code.
 */
package dev.ralvavik.wordtoworld.utils;

import org.bukkit.NamespacedKey;
import org.bukkit.plugin.Plugin;

public final class WtwKeys {

    public static NamespacedKey ANVIL_ITEM;
    public static NamespacedKey PAPER_SHEET_ITEM;
    public static NamespacedKey HOLOGRAM_ENTITY;

    private WtwKeys() {}

    public static void init(Plugin plugin) {
        ANVIL_ITEM = new NamespacedKey(plugin, "wtw_anvil_item");
        PAPER_SHEET_ITEM = new NamespacedKey(plugin, "wtw_paper_sheet");
        HOLOGRAM_ENTITY = new NamespacedKey(plugin, "wtw_hologram_entity");
    }
}
