/*
 * Resolves player-facing text from YAML language files. It looks a key up first in the editable
 * copy under the data folder's lang directory, then in the copy bundled in the plugin jar for the
 * same locale, then in the bundled en_us file, and finally returns the key itself. init must run
 * first: for each of eight locales it fills the two static maps that every lookup reads. A player
 * locale that is not shipped is mapped to a shipped locale with the same language prefix.
 */
package dev.ralvavik.wordtoworld.utils;

import dev.ralvavik.wordtoworld.WordToWorld;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public final class LanguageManager {

    private static final String DEFAULT_LOCALE = "en_us";
    private static final Map<String, FileConfiguration> LANG_MAP = new HashMap<>();
    /**
     * Bundled copies read straight from the jar, so they still supply keys that are missing from
     * the disk copy.
     */
    private static final Map<String, FileConfiguration> JAR_LANG_MAP = new HashMap<>();
    private static WordToWorld plugin;

    private LanguageManager() {}

    public static void init(WordToWorld mainPlugin) {
        plugin = mainPlugin;
        LANG_MAP.clear();
        JAR_LANG_MAP.clear();

        File langFolder = new File(plugin.getDataFolder(), "lang");
        if (!langFolder.exists()) langFolder.mkdirs();

        // Jar içindeki desteklenen tüm dilleri belleğe al (yedek fallback olarak)
        List<String> locales = List.of(DEFAULT_LOCALE, "tr_tr", "es_es", "de_de", "fr_fr", "ru_ru", "zh_cn", "ja_jp");
        for (String loc : locales) {
            // A locale without a bundled file is skipped here, but saveAndLoadLang still loads a
            // disk copy if one exists.
            InputStream stream = plugin.getResource("lang/" + loc + ".yml");
            if (stream != null) {
                YamlConfiguration jarConfig = YamlConfiguration.loadConfiguration(new InputStreamReader(stream, StandardCharsets.UTF_8));
                JAR_LANG_MAP.put(loc.toLowerCase(), jarConfig);
            }
            saveAndLoadLang(loc, langFolder);
        }
    }

    private static void saveAndLoadLang(String locale, File langFolder) {
        File file = new File(langFolder, locale + ".yml");
        // Copies the bundled file only when it is absent, so edits made on disk survive restarts.
        if (!file.exists()) {
            try {
                plugin.saveResource("lang/" + locale + ".yml", false);
            } catch (Exception e) {
                // dosya yoksa sessizce geçilir
            }
        }
        if (file.exists()) {
            YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
            LANG_MAP.put(locale.toLowerCase(), config);
        }
    }

    private static String getLocaleString(Player player) {
        if (player == null) return DEFAULT_LOCALE;
        String pLoc = player.getLocale().toLowerCase();
        
        // Eğer diskte veya jar içinde yoksa, sadece fallback (en_us) değil 
        // o dilin kök dili var mı diye de bakılır (örn: en_gb -> en_us)
        if (!LANG_MAP.containsKey(pLoc) && !JAR_LANG_MAP.containsKey(pLoc)) {
            // Example: en_gb is in neither map, its prefix en matches en_us, and that key is
            // returned; a locale with no matching prefix, such as it_it, gets en_us.
            String prefix = pLoc.split("_")[0];
            for (String key : JAR_LANG_MAP.keySet()) {
                if (key.startsWith(prefix)) return key;
            }
            return DEFAULT_LOCALE;
        }
        return pLoc;
    }

    public static String getMessage(Player player, String key) {
        String loc = getLocaleString(player);
        
        // 1. Diskteki dil dosyası
        FileConfiguration diskConfig = LANG_MAP.get(loc);
        // The contains check plus the null check skip keys that are present but hold no string; &
        // colour codes are turned into Minecraft colour codes.
        if (diskConfig != null && diskConfig.contains(key)) {
            String val = diskConfig.getString(key);
            if (val != null) return ChatColor.translateAlternateColorCodes('&', val);
        }
        // 2. Jar içindeki eşleşen dil dosyası
        FileConfiguration jarConfig = JAR_LANG_MAP.get(loc);
        if (jarConfig != null && jarConfig.contains(key)) {
            String val = jarConfig.getString(key);
            if (val != null) return ChatColor.translateAlternateColorCodes('&', val);
        }
        // 3. Default (en_us) jar dosyası
        FileConfiguration defJarConfig = JAR_LANG_MAP.get(DEFAULT_LOCALE);
        if (defJarConfig != null && defJarConfig.contains(key)) {
            String val = defJarConfig.getString(key);
            if (val != null) return ChatColor.translateAlternateColorCodes('&', val);
        }
        
        // A key missing from every source is shown as the key name itself.
        return key;
    }

    public static List<String> getMessageList(Player player, String key) {
        String loc = getLocaleString(player);
        
        FileConfiguration diskConfig = LANG_MAP.get(loc);
        if (diskConfig != null && diskConfig.contains(key)) {
            List<String> list = diskConfig.getStringList(key);
            // An empty list counts as missing, so the search moves on to the next source.
            if (!list.isEmpty()) {
                return list.stream().map(s -> ChatColor.translateAlternateColorCodes('&', s)).toList();
            }
        }
        
        FileConfiguration jarConfig = JAR_LANG_MAP.get(loc);
        if (jarConfig != null && jarConfig.contains(key)) {
            List<String> list = jarConfig.getStringList(key);
            if (!list.isEmpty()) {
                return list.stream().map(s -> ChatColor.translateAlternateColorCodes('&', s)).toList();
            }
        }
        
        FileConfiguration defJarConfig = JAR_LANG_MAP.get(DEFAULT_LOCALE);
        if (defJarConfig != null && defJarConfig.contains(key)) {
            List<String> list = defJarConfig.getStringList(key);
            if (!list.isEmpty()) {
                return list.stream().map(s -> ChatColor.translateAlternateColorCodes('&', s)).toList();
            }
        }
        
        // Callers always receive a list, empty when no source has the key.
        return List.of();
    }
}
