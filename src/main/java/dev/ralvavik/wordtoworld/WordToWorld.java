/*
 * Starts and stops the plugin. onEnable sets the static instance first, then sets up the shared
 * key and language helpers, loads the AnvilManager, creates the TextBuilderManager, binds the
 * /wordtoworld executor and tab completer, and registers six listeners, each given this plugin.
 * The order matters because everything built later gets the plugin and may reach the managers
 * through its getters, which return null until their fields are assigned here. onDisable saves the
 * anvil data.
 */
package dev.ralvavik.wordtoworld;

import dev.ralvavik.wordtoworld.builder.TextBuilderManager;
import dev.ralvavik.wordtoworld.commands.WordToWorldCommand;
import dev.ralvavik.wordtoworld.listeners.AnvilInteractListener;
import dev.ralvavik.wordtoworld.listeners.AnvilMenuListener;
import dev.ralvavik.wordtoworld.listeners.AnvilPlacementListener;
import dev.ralvavik.wordtoworld.listeners.AnvilRenameListener;
import dev.ralvavik.wordtoworld.listeners.BlockSelectorListener;
import dev.ralvavik.wordtoworld.listeners.ItemLocalizationListener;
import dev.ralvavik.wordtoworld.utils.AnvilManager;
import dev.ralvavik.wordtoworld.utils.LanguageManager;
import dev.ralvavik.wordtoworld.utils.WtwKeys;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class WordToWorld extends JavaPlugin {

    /**
     * Static handle for code that has no plugin reference; it stays null until onEnable runs.
     */
    private static WordToWorld instance;
    private AnvilManager anvilManager;
    private TextBuilderManager textBuilderManager;

    @Override
    public void onEnable() {
        // Assigned before anything else so that code built later in this method can already reach
        // the plugin through getInstance.
        instance = this;

        // mkdirs also creates any missing parent directories; this runs before any helper or
        // manager is given the plugin.
        if (!getDataFolder().exists()) {
            getDataFolder().mkdirs();
        }

        WtwKeys.init(this);
        LanguageManager.init(this);
        
        anvilManager = new AnvilManager(this);
        // Loading happens right after construction, so stored anvil data is in place before the
        // command and listeners that get the plugin are registered.
        anvilManager.load();
        
        textBuilderManager = new TextBuilderManager(this);

        WordToWorldCommand commandExecutor = new WordToWorldCommand(this);
        // getCommand returns null when the command is not declared in the plugin descriptor; in
        // that case the command is simply left unbound.
        PluginCommand cmd = getCommand("wordtoworld");
        if (cmd != null) {
            cmd.setExecutor(commandExecutor);
            cmd.setTabCompleter(commandExecutor);
        }

        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new AnvilPlacementListener(this), this);
        pm.registerEvents(new AnvilInteractListener(this), this);
        pm.registerEvents(new AnvilMenuListener(this), this);
        pm.registerEvents(new BlockSelectorListener(this), this);
        pm.registerEvents(new AnvilRenameListener(this), this);
        pm.registerEvents(new ItemLocalizationListener(this), this);

        getLogger().info("WordToWorld v1.0.0 başarıyla etkinleştirildi. (Geliştirici: examplecoder)");
    }

    @Override
    public void onDisable() {
        // If onEnable failed before the manager was created, the field is still null and saving is
        // skipped.
        if (anvilManager != null) {
            anvilManager.save();
        }
        getLogger().info("WordToWorld devre dışı bırakıldı.");
    }

    public static WordToWorld getInstance() {
        return instance;
    }

    public AnvilManager getAnvilManager() {
        return anvilManager;
    }

    public TextBuilderManager getTextBuilderManager() {
        return textBuilderManager;
    }
}
