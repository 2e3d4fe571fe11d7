/*
 * Works the text anvil that the menu's build button opens. Typed text becomes the result at no
 * cost, and clicks, drags and shift-clicks into the inputs are blocked. Paper sheets are taken
 * from the player both when the result is taken and when the anvil is closed without it.
 */
package dev.ralvavik.wordtoworld.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ralvavik.wordtoworld.StandInTest;
import dev.ralvavik.wordtoworld.utils.ItemUtils;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class AnvilRenameListenerTest extends StandInTest {

    /**
     * Each call places a fresh anvil and goes through the menu, so every test starts with a sheet
     * in slot 0.
     */
    private AnvilInventory openTextAnvil() {
        placeAnvil();
        run("use alex " + ANVIL, "click alex 15");
        return (AnvilInventory) top();
    }

    private boolean holdsPaperSheet() {
        return Arrays.stream(alex().getInventory().getContents()).anyMatch(ItemUtils::isPaperSheet);
    }

    @Test
    void typedTextBecomesResultAtCostZero() {
        AnvilInventory anvil = openTextAnvil();
        // The spaces around the typed word are gone from the result's name, which begins with a
        // reset code.
        run("type alex  HI ");

        assertEquals("§rHI", anvil.getItem(2).getItemMeta().getDisplayName());
        // With repair cost 0 the result can be taken without spending experience levels.
        assertEquals(0, anvil.getRepairCost());
    }

    @Test
    void inputSlotsAndDragsAndShiftClicksIntoThemAreLocked() {
        AnvilInventory anvil = openTextAnvil();
        run("click alex 0");
        assertTrue(ItemUtils.isPaperSheet(anvil.getItem(0)));
        assertNull(alex().getOpenInventory().getCursor());

        alex().getOpenInventory().setCursor(new ItemStack(Material.STONE, 2));
        // A drag that touches input slot 1 is cancelled as a whole, so the stone lands neither in
        // the anvil nor in the inventory. A drag over slots 3 and 4 alone goes through.
        run("drag alex 1 3");
        assertNull(anvil.getItem(1));
        assertNull(alex().getInventory().getItem(0));
        run("drag alex 3 4");
        assertEquals(Material.STONE, alex().getInventory().getItem(0).getType());

        // After a shift-click and closing the view, the stone must still be the player's.
        run("click alex 3 shift", "close alex");
        assertEquals(Material.STONE, alex().getInventory().getItem(0).getType());
    }

    @Test
    void takingResultClosesAnvilStripsSheetsAndBuilds() {
        openTextAnvil();
        alex().getInventory().addItem(ItemUtils.createPaperSheet());
        String out = run("type alex HI", "click alex 2");

        // HI needs 20 blocks, 11 cells for H and 9 for I.
        assertEquals("[alex] Building \"HI\" with 20 blocks...\n", out);
        assertNull(alex().getOpenInventory());
        // The extra sheet added to the inventory is removed as well, not only the one in the
        // anvil.
        assertFalse(holdsPaperSheet());
    }

    @Test
    void closingWithoutTakingStripsSheets() {
        AnvilInventory anvil = openTextAnvil();
        alex().getInventory().addItem(ItemUtils.createPaperSheet());
        run("close alex");

        assertNull(anvil.getItem(0));
        // The anvil's input is emptied and no sheet remains with the player.
        assertFalse(holdsPaperSheet());
    }
}
