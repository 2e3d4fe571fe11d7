package dev.ralvavik.wordtoworld;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;
import standin.PluginLoader;

/**
 * Starts the stand-in server in a fresh folder and loads the plugin from its plugin.yml, as the
 * README's start does; the tests then act through the console's verbs.
 */
public abstract class StandInTest {

    /** Where placeAnvil() puts the custom anvil. */
    protected static final String ANVIL = "0 64 -2";

    @TempDir
    protected File folder;
    protected Server server;
    protected World world;
    protected JavaPlugin plugin;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Console console;

    @BeforeEach
    void startServer() throws Exception {
        server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
        world = server.getWorld("world");
        console = new Console(server);
        enable();
        out.reset();
    }

    protected void enable() throws Exception {
        plugin = PluginLoader.load(server, new File("target/classes"));
        server.getPluginManager().enablePlugin(plugin);
    }

    /** As a server restart: the world's entities are saved at the stop and load a tick after the start. */
    protected void restart() throws Exception {
        server.getPluginManager().disablePlugin(plugin);
        world.saveEntities();
        enable();
        server.tick();
    }

    /** Runs console lines and returns all that was printed since the last call. */
    protected String run(String... lines) {
        for (String line : lines) {
            console.run(line);
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return printed;
    }

    /** alex, an operator facing north, places a custom anvil two blocks ahead. */
    protected String placeAnvil() {
        return run("join alex", "op alex", "cmd alex wordtoworld give", "tp alex 0 64 0 NORTH", "place alex " + ANVIL);
    }

    protected Player alex() {
        return server.getPlayers().get("alex");
    }

    protected Inventory top() {
        return alex().getOpenInventory().getTopInventory();
    }

    protected Location anvilLocation() {
        return new Location(world, 0, 64, -2);
    }

    protected File dataFile(String name) {
        return new File(folder, "plugins/WordToWorld/" + name);
    }
}
