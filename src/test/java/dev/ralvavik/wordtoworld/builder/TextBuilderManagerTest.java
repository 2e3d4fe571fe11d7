/*
 * Drives TextBuilderManager both through the menu and by calling buildText directly, then reads
 * the placed blocks back from the console's blocks listing. It checks where a word stands relative
 * to the anvil and that blocks appear over ticks rather than all at once. It also checks that
 * scale 2 doubles each cell in both directions, and the messages for blank text and for text with
 * no shapes.
 */
package dev.ralvavik.wordtoworld.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ralvavik.wordtoworld.StandInTest;
import dev.ralvavik.wordtoworld.WordToWorld;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.junit.jupiter.api.Test;

class TextBuilderManagerTest extends StandInTest {

    /** "HI" seen from the south: x -3 to 3, y 69 down to 65, all at z -4. */
    private static final String[] HI = {
            "#.#.###",
            "#.#..#.",
            "###..#.",
            "#.#..#.",
            "#.#.###"};

    /**
     * Splits the listing into a set and removes the anvil, so that only built blocks remain. An
     * empty listing leaves the set {""}, because splitting "" yields one empty string.
     */
    private Set<String> blocks() {
        Set<String> lines = new HashSet<>(Set.of(run("blocks").split("\n")));
        lines.remove("0 64 -2 ANVIL");
        return lines;
    }

    @Test
    void hiStandsCentredTwoAheadOfTheAnvil() {
        placeAnvil();
        // Slot 11 opens the selector, and slot 0 there picks the first block of page 1, which the
        // assertions below expect to be stone. Slot 15 opens the text anvil, and clicking slot 2
        // takes the result and starts the build.
        run("use alex " + ANVIL, "click alex 11", "click alex 0", "click alex 15", "type alex HI", "click alex 2");
        // After 38 ticks, 19 of HI's 20 blocks stand, and two more ticks finish the word, which
        // fits one block every two ticks.
        run("tick 38");
        assertEquals(19, blocks().size());
        run("tick 2");

        Material stone = Material.STONE;
        Set<String> expected = new HashSet<>();
        for (int r = 0; r < HI.length; r++) {
            for (int c = 0; c < HI[r].length(); c++) {
                // Column c maps to x = c - 3 and row r to y = 69 - r. The top-left '#' lands at -3
                // 69 -4, the bottom-right at 3 65 -4, and the empty gap column 3 sits at x 0.
                if (HI[r].charAt(c) == '#') expected.add((c - 3) + " " + (69 - r) + " -4 " + stone);
            }
        }
        assertEquals(expected, blocks());
        // Twenty blocks give 40 matching entries, counted together across place sounds and
        // block-crack effects.
        assertEquals(40, world.getEffects().stream()
                .filter(e -> e.startsWith("BLOCK_STONE_PLACE") || e.startsWith("BLOCK_CRACK")).count());
    }

    @Test
    void scaleTwoMakesTwoByTwoCells() {
        run("join alex");
        // The 'i' takes I's 9 cells, and at scale 2 each cell becomes 2 by 2, giving 36 blocks.
        // Facing EAST lays the 6-block width along z from -3 to 2 at x 0, and the 5 rows become
        // 10, from y 70 up to 79.
        WordToWorld.getInstance().getTextBuilderManager()
                .buildText("i", new Location(world, 0, 70, 0), Material.GOLD_BLOCK, 2, alex(), BlockFace.EAST);
        // Over all 80 ticks, the only output is the start message with the block count.
        assertEquals("[alex] Building \"i\" with 36 blocks...\n", run("tick 80"));

        Set<String> blocks = blocks();
        assertEquals(36, blocks.size());
        for (int z = -3; z < 3; z++) {
            assertTrue(blocks.contains("0 79 " + z + " GOLD_BLOCK"));
            assertTrue(blocks.contains("0 70 " + z + " GOLD_BLOCK"));
        }
    }

    @Test
    void blankAndUnshapedTextAreRefused() {
        run("join alex");
        TextBuilderManager builder = WordToWorld.getInstance().getTextBuilderManager();
        Location base = new Location(world, 0, 70, 0);

        // Two spaces are refused as blank, and the message is already printed without any tick.
        builder.buildText("  ", base, Material.STONE, alex(), BlockFace.NORTH);
        assertEquals("[alex] Write some text first.\n", run());
        // None of '?', '!' or the space has a shape.
        builder.buildText("?! ", base, Material.STONE, alex(), BlockFace.NORTH);
        assertEquals("[alex] None of those characters can be built.\n", run("tick 5"));
        // The listing is empty, so no block was placed by either call.
        assertEquals(Set.of(""), blocks());
    }
}
