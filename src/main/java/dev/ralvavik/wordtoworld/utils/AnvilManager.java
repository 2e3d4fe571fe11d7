/*
 * Keeps the set of block locations registered as plugin anvils, stores them as text in anvils.yml
 * and keeps a floating text display above each one. load must run before save does anything, since
 * save returns while the file and config are still unset; load rebuilds the set from disk and
 * respawns each hologram. registerAnvil and unregisterAnvil snap any location to its block corner,
 * update the set and the hologram, then write the whole list back to disk.
 */
package dev.ralvavik.wordtoworld.utils;

import dev.ralvavik.wordtoworld.WordToWorld;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Display;
import org.bukkit.entity.Entity;
import org.bukkit.entity.TextDisplay;
import org.bukkit.persistence.PersistentDataType;

public final class AnvilManager {

    private final WordToWorld plugin;
    /**
     * Holds block-corner locations only; every public method snaps its input with
     * getBlock().getLocation(), so lookups match whatever fractional position the caller passes.
     */
    private final Set<Location> customAnvils = new HashSet<>();
    /** Holoyı direk olarak elden silebilmeyi (ve UUID tabanlı takibi) garantilemek için tutulur */
    private final Map<Location, UUID> hologramMap = new HashMap<>();
    private File file;
    private YamlConfiguration config;

    public AnvilManager(WordToWorld plugin) {
        this.plugin = plugin;
    }

    // ── Yükleme / Kaydetme ───────────────────────────────────────────────────

    public void load() {
        file = new File(plugin.getDataFolder(), "anvils.yml");
        if (!file.exists()) {
            try { file.createNewFile(); } catch (IOException e) {
                plugin.getLogger().severe("anvils.yml oluşturulamadı: " + e.getMessage());
            }
        }
        config = YamlConfiguration.loadConfiguration(file);
        customAnvils.clear();
        hologramMap.clear();

        // Entries whose world is not loaded or whose text is malformed are dropped here, so the
        // next save removes them from the file.
        List<String> list = config.getStringList("anvils");
        for (String str : list) {
            Location loc = locationFromString(str);
            if (loc != null) {
                customAnvils.add(loc);
                spawnHologram(loc);
            }
        }
        plugin.getLogger().info(customAnvils.size() + " adet kayıtlı WordToWorld örsü yüklendi.");
    }

    public void save() {
        if (config == null || file == null) return;
        List<String> list = new ArrayList<>();
        for (Location loc : customAnvils) list.add(locationToString(loc));
        config.set("anvils", list);
        try { config.save(file); }
        catch (IOException e) {
            plugin.getLogger().severe("anvils.yml kaydedilemedi: " + e.getMessage());
        }
    }

    // ── Anvil Kayıt İşlemleri ───────────────────────────────────────────────

    public boolean isCustomAnvil(Location loc) {
        if (loc == null) return false;
        // Example: a click at (10.7, 64.2, -3.1) maps to the block at (10, 64, -4), the same key
        // that registerAnvil stored.
        Location blockLoc = loc.getBlock().getLocation();
        return customAnvils.contains(blockLoc);
    }

    public void registerAnvil(Location loc) {
        if (loc == null) return;
        Location blockLoc = loc.getBlock().getLocation();
        customAnvils.add(blockLoc);
        spawnHologram(blockLoc);
        // Each registration or removal rewrites the full list to disk at once.
        save();
    }

    public void unregisterAnvil(Location loc) {
        if (loc == null) return;
        Location blockLoc = loc.getBlock().getLocation();
        customAnvils.remove(blockLoc);
        removeHologram(blockLoc);
        save();
    }

    // ── Hologram (Görsel) Yönetimi ─────────────────────────────────────────

    private void spawnHologram(Location anvilLoc) {
        // Clears any existing display first, so re-registering an anvil or reloading does not
        // leave two holograms stacked.
        removeHologram(anvilLoc);

        // Centres the text on the block horizontally and floats it 1.35 blocks above the block's
        // base, just over the anvil.
        Location holoLoc = anvilLoc.clone().add(0.5, 1.35, 0.5);
        World world = holoLoc.getWorld();
        if (world == null) return;

        TextDisplay display = world.spawn(holoLoc, TextDisplay.class, entity -> {
            entity.setText(ChatColor.GOLD + "" + ChatColor.BOLD + "✨ WordToWorld Anvil ✨\n"
                    + ChatColor.YELLOW + "✍️ Right-Click / Sağ Tıkla -> 3D Text");
            entity.setBillboard(Display.Billboard.CENTER);
            entity.setShadowed(true);
            // This tag lets removeHologram find displays left over from an earlier run, whose
            // UUIDs are not in hologramMap.
            entity.getPersistentDataContainer().set(WtwKeys.HOLOGRAM_ENTITY, PersistentDataType.BOOLEAN, true);
        });

        hologramMap.put(anvilLoc, display.getUniqueId());
    }

    private void removeHologram(Location anvilLoc) {
        // Önce bellek üzerindeki UUID haritası ile direkt entegrasyon sağla
        UUID uuid = hologramMap.remove(anvilLoc);
        // First pass removes the display tracked in this run by its UUID; Bukkit.getEntity returns
        // null when that entity is gone or not loaded.
        if (uuid != null && anvilLoc.getWorld() != null) {
            Entity entity = Bukkit.getEntity(uuid);
            if (entity != null) {
                entity.remove();
            }
        }

        // Yakından takılı kalacak yetim TextDisplay entity'leri (miras kalmışlarsa) temizle
        Location holoLoc = anvilLoc.clone().add(0.5, 1.35, 0.5);
        if (anvilLoc.getWorld() != null) {
            // Loads the chunk's saved entities first: at startup, displays of an earlier run are
            // not loaded yet.
            anvilLoc.getChunk().getEntities();
            // Second pass catches tagged displays within half a block of the hologram spot,
            // including ones whose UUID was lost on restart; untagged text displays are left
            // alone.
            for (Entity entity : anvilLoc.getWorld().getNearbyEntities(holoLoc, 0.5, 0.5, 0.5)) {
                if (entity instanceof TextDisplay) {
                    Boolean isHolo = entity.getPersistentDataContainer()
                            .get(WtwKeys.HOLOGRAM_ENTITY, PersistentDataType.BOOLEAN);
                    if (Boolean.TRUE.equals(isHolo)) {
                        entity.remove();
                    }
                }
            }
        }
    }

    // ── Yardımcı İşlemler ───────────────────────────────────────────────────

    private String locationToString(Location loc) {
        // Written as world,x,y,z with integer block coordinates, for example world,10,64,-4, which
        // locationFromString reads back.
        return loc.getWorld().getName() + "," + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ();
    }

    private Location locationFromString(String str) {
        try {
            // A missing field or a non-number throws and is caught, returning null so that load
            // skips the entry.
            String[] parts = str.split(",");
            World world = Bukkit.getWorld(parts[0]);
            if (world == null) return null;
            int x = Integer.parseInt(parts[1]);
            int y = Integer.parseInt(parts[2]);
            int z = Integer.parseInt(parts[3]);
            return new Location(world, x, y, z);
        } catch (Exception e) {
            return null;
        }
    }
}
