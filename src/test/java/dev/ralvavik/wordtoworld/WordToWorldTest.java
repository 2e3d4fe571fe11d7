/*
 * Checks the plugin's start and stop through StandInTest. Enabling must set the singleton, attach
 * the command's executor and tab completer, and write the language and anvil files. Anvils must
 * survive a disable and re-enable with exactly one text display each. Malformed lines in the anvil
 * file must be skipped on load and be absent after the next save.
 */
package dev.ralvavik.wordtoworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ralvavik.wordtoworld.commands.WordToWorldCommand;
import dev.ralvavik.wordtoworld.gui.BuilderGuiHolder;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.TextDisplay;
import org.junit.jupiter.api.Test;

class WordToWorldTest extends StandInTest {

    @Test
    void enablesFromPluginYmlAndSavesAnvilsOnDisable() throws Exception {
        assertSame(plugin, WordToWorld.getInstance());
        assertInstanceOf(WordToWorldCommand.class, server.getPluginCommand("wordtoworld").getExecutor());
        assertInstanceOf(WordToWorldCommand.class, server.getPluginCommand("wordtoworld").getTabCompleter());
        assertTrue(dataFile("lang/en_us.yml").isFile());
        assertTrue(dataFile("lang/tr_tr.yml").isFile());
        assertTrue(dataFile("anvils.yml").isFile());

        placeAnvil();
        // The file is deleted first, so its reappearance proves that disabling writes it, rather
        // than the copy saved at placement surviving.
        Files.delete(dataFile("anvils.yml").toPath());
        server.getPluginManager().disablePlugin(plugin);
        assertTrue(Files.readString(dataFile("anvils.yml").toPath()).contains("world,0,64,-2"));
    }

    @Test
    void restartKeepsAnvilAndOneHologram() throws Exception {
        placeAnvil();
        restart();
        // run() with no lines only drains what the restart printed, and the enable message must be
        // the last line of that output.
        assertTrue(run().endsWith("[WordToWorld] INFO WordToWorld v1.0.0 başarıyla etkinleştirildi. (Geliştirici: examplecoder)\n"));

        assertTrue(WordToWorld.getInstance().getAnvilManager().isCustomAnvil(anvilLocation()));
        // Exactly one display may exist. The saved entities return a tick after enable, so a
        // second hologram added for the same anvil would make this count 2.
        assertEquals(1, world.getEntities().stream().filter(e -> e instanceof TextDisplay).count());
        run("use alex " + ANVIL);
        assertInstanceOf(BuilderGuiHolder.class, top().getHolder());
    }

    @Test
    void unreadableAnvilLinesAreDropped() throws Exception {
        server.getPluginManager().disablePlugin(plugin);
        // Of the four entries, the test expects only the first to load. The other three have an
        // unknown world name, a non-numeric coordinate and too few fields.
        Files.write(dataFile("anvils.yml").toPath(),
                List.of("anvils:", "- world,1,2,3", "- nether,1,2,3", "- world,x,2,3", "- world,4"));
        enable();

        assertTrue(WordToWorld.getInstance().getAnvilManager().isCustomAnvil(new Location(world, 1, 2, 3)));
        // The one valid anvil gets its hologram, so that is the only entity in the world.
        assertEquals(1, world.getEntities().size());
        server.getPluginManager().disablePlugin(plugin);
        String saved = Files.readString(dataFile("anvils.yml").toPath());
        assertTrue(saved.contains("world,1,2,3"));
        // All three rejected entries must be gone from the file that the disable writes.
        assertFalse(saved.contains("nether") || saved.contains("world,x") || saved.contains("world,4"), saved);
    }
}
