/*
 * Follows a custom anvil through placement and breaking, and checks that a plain anvil is left
 * alone. At each step the registry, the saved anvils file, the world's entities and the player's
 * messages must agree.
 */
package dev.ralvavik.wordtoworld.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ralvavik.wordtoworld.StandInTest;
import dev.ralvavik.wordtoworld.WordToWorld;
import dev.ralvavik.wordtoworld.utils.ItemUtils;

import java.nio.file.Files;

import org.bukkit.entity.Item;
import org.bukkit.entity.TextDisplay;
import org.junit.jupiter.api.Test;

class AnvilPlacementListenerTest extends StandInTest {

    @Test
    void placingCustomAnvilRegistersItWithHologram() throws Exception {
        // placeAnvil returns the give output as well, so only the ending is checked.
        String out = placeAnvil();

        assertTrue(out.endsWith("[alex] WordToWorld Anvil placed. Right-click it to write a word.\n"), out);
        assertTrue(WordToWorld.getInstance().getAnvilManager().isCustomAnvil(anvilLocation()));
        assertTrue(Files.readString(dataFile("anvils.yml").toPath()).contains("world,0,64,-2"));
        assertEquals(1, world.getEntities().size());
        TextDisplay hologram = (TextDisplay) world.getEntities().get(0);
        // The hologram stands above the block's centre: block x 0 and z -2 plus 0.5 give 0.5 and
        // -1.5, and y 64 plus 1.35 gives 65.35.
        assertEquals("0.5 65.35 -1.5", hologram.getLocation().toString());
        assertTrue(hologram.getText().contains("WordToWorld Anvil"));
    }

    @Test
    void plainAnvilStaysVanilla() throws Exception {
        String out = run("join alex", "give alex ANVIL", "place alex " + ANVIL);

        // Only the join line is printed, so a plain anvil gets no placement message.
        assertEquals("alex joined the game\n", out);
        assertFalse(WordToWorld.getInstance().getAnvilManager().isCustomAnvil(anvilLocation()));
        assertTrue(world.getEntities().isEmpty());
        // The file was written at enable, so it exists, but it must not list this anvil.
        assertFalse(Files.readString(dataFile("anvils.yml").toPath()).contains("world,0,64,-2"));
    }

    @Test
    void breakingCustomAnvilDropsOneCustomAnvil() throws Exception {
        placeAnvil();
        String out = run("break alex " + ANVIL);

        assertEquals("[alex] WordToWorld Anvil removed.\n", out);
        assertFalse(WordToWorld.getInstance().getAnvilManager().isCustomAnvil(anvilLocation()));
        assertFalse(Files.readString(dataFile("anvils.yml").toPath()).contains("world,0,64,-2"));
        // The hologram is gone, and the one remaining entity is the dropped item: a single custom
        // anvil, not a vanilla one.
        assertEquals(1, world.getEntities().size());
        Item drop = (Item) world.getEntities().get(0);
        assertTrue(ItemUtils.isAnvilItem(drop.getItemStack()));
        assertEquals(1, drop.getItemStack().getAmount());
    }
}
