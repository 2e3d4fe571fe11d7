/*
 * Checks the block selector that the menu's slot 11 opens. It covers the paging arrows and back
 * button, and shows that a block click stores the material in the player's settings and returns to
 * the menu. It also checks which materials getAllBuildableBlocks includes and leaves out.
 */
package dev.ralvavik.wordtoworld.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ralvavik.wordtoworld.StandInTest;
import dev.ralvavik.wordtoworld.gui.BlockSelectorGui;
import dev.ralvavik.wordtoworld.gui.BlockSelectorHolder;
import dev.ralvavik.wordtoworld.gui.BuilderGuiHolder;
import dev.ralvavik.wordtoworld.utils.SettingsManager;

import java.util.List;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class BlockSelectorListenerTest extends StandInTest {

    private int page() {
        return assertInstanceOf(BlockSelectorHolder.class, top().getHolder()).getPage();
    }

    @Test
    void arrowsTurnPagesAndBackReturnsToMenu() {
        placeAnvil();
        run("use alex " + ANVIL, "click alex 11");
        assertEquals(1, page());
        // Formatting codes are stripped before the comparison, so only the text and the page count
        // 1/2 are checked.
        assertEquals("Choose a Block 1/2", alex().getOpenInventory().getTitle().replaceAll("§.", ""));

        // Slots 53, 45 and 49 are next, previous and back, all in the bottom row from 45 to 53.
        run("click alex 53");
        assertEquals(2, page());
        run("click alex 45");
        assertEquals(1, page());
        run("click alex 49");
        assertInstanceOf(BuilderGuiHolder.class, top().getHolder());
    }

    @Test
    void clickingBlockStoresItAndEmptySlotDoesNothing() {
        placeAnvil();
        run("use alex " + ANVIL, "click alex 11", "click alex 53");
        // Slot 44 on page 2 would be entry 45 + 44 = 89. The list stops before that, so the click
        // prints nothing and the page stays at 2.
        assertEquals("", run("click alex 44"));
        assertEquals(2, page());

        // Slot 1 on page 2 maps to entry 45 + 1 = 46, so pages hold 45 entries, and with two pages
        // the list has 47 to 89 entries.
        Material expected = BlockSelectorGui.getAllBuildableBlocks().get(46);
        assertEquals("[alex] Selected block: " + expected + "\n", run("click alex 1"));
        assertEquals(expected, SettingsManager.getSettings(alex()).getSelectedMaterial());
        // Back in the menu, the block button now shows the chosen material.
        assertEquals(expected, top().getItem(11).getType());
        assertTrue(top().getHolder() instanceof BuilderGuiHolder);
    }

    @Test
    void offersStairsTrapdoorsBedrockAndLightColoursButNoDoorsBedsOrLightBlock() {
        List<Material> blocks = BlockSelectorGui.getAllBuildableBlocks();
        assertTrue(blocks.containsAll(List.of(Material.OAK_STAIRS, Material.OAK_TRAPDOOR, Material.BEDROCK,
                Material.LIGHT_GRAY_CONCRETE)), blocks.toString());
        // Doors, beds and the light block are excluded, while light grey concrete, whose name also
        // contains LIGHT, is kept.
        assertFalse(blocks.contains(Material.OAK_DOOR) || blocks.contains(Material.RED_BED)
                || blocks.contains(Material.LIGHT), blocks.toString());
    }
}
