/*
 * Hands out one BuilderSettings object per player UUID and creates defaults on the first request.
 * Entries are kept only in memory, and this class never removes them.
 */
package dev.ralvavik.wordtoworld.utils;

import dev.ralvavik.wordtoworld.models.BuilderSettings;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public final class SettingsManager {

    private static final Map<UUID, BuilderSettings> PLAYER_SETTINGS = new HashMap<>();

    private SettingsManager() {}

    public static BuilderSettings getSettings(Player player) {
        return PLAYER_SETTINGS.computeIfAbsent(player.getUniqueId(), k -> new BuilderSettings());
    }
}
