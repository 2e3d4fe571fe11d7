/*
 * Checks both outcomes of right-clicking an anvil. A registered anvil opens the builder menu and
 * becomes the player's target, while a plain anvil opens the ordinary anvil inventory and leaves
 * the target unset.
 */
package dev.ralvavik.wordtoworld.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.ralvavik.wordtoworld.StandInTest;
import dev.ralvavik.wordtoworld.gui.BuilderGuiHolder;
import dev.ralvavik.wordtoworld.utils.SettingsManager;

import org.bukkit.Material;
import org.bukkit.inventory.AnvilInventory;
import org.junit.jupiter.api.Test;

class AnvilInteractListenerTest extends StandInTest {

    @Test
    void rightClickOnCustomAnvilOpensBuilderMenu() {
        placeAnvil();
        run("use alex " + ANVIL);

        assertInstanceOf(BuilderGuiHolder.class, top().getHolder());
        // Slots 11, 13 and 15 are the block, scale and build buttons, and white concrete is what
        // the block button shows before any block is chosen.
        assertEquals(Material.WHITE_CONCRETE, top().getItem(11).getType());
        assertEquals(Material.COMPASS, top().getItem(13).getType());
        assertEquals(Material.ANVIL, top().getItem(15).getType());
        assertEquals(anvilLocation(), SettingsManager.getSettings(alex()).getTargetAnvilLocation());
    }

    @Test
    void rightClickOnPlainAnvilOpensVanillaAnvil() {
        run("join alex", "give alex ANVIL", "place alex " + ANVIL, "use alex " + ANVIL);

        assertInstanceOf(AnvilInventory.class, top());
        // A null holder marks the vanilla inventory, and the target stays null because the
        // listener returns before storing it.
        assertNull(top().getHolder());
        assertNull(SettingsManager.getSettings(alex()).getTargetAnvilLocation());
    }
}
