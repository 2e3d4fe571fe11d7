/*
 * Exercises clicks in the builder menu. Taking items from the menu or from the player's own slots
 * is blocked, the scale button steps through its sizes in a loop, and the build button opens an
 * anvil at the stored target with a paper sheet in its first slot.
 */
package dev.ralvavik.wordtoworld.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ralvavik.wordtoworld.StandInTest;
import dev.ralvavik.wordtoworld.gui.BuilderGuiHolder;
import dev.ralvavik.wordtoworld.utils.ItemUtils;

import org.bukkit.Material;
import org.bukkit.inventory.AnvilInventory;
import org.junit.jupiter.api.Test;

class AnvilMenuListenerTest extends StandInTest {

    @Test
    void clicksAreCancelledAndScaleCycles() {
        placeAnvil();
        // Clicking a pane in the menu and a slot outside it must leave both items in place and
        // nothing on the cursor.
        run("give alex STONE", "use alex " + ANVIL, "click alex 0", "click alex 27");
        assertEquals(Material.GRAY_STAINED_GLASS_PANE, top().getItem(0).getType());
        assertEquals(Material.STONE, alex().getInventory().getItem(0).getType());
        assertNull(alex().getOpenInventory().getCursor());

        // Letters are 3 by 5 at scale 1, so the first click shows scale 2 as 6x10, the next shows
        // scale 3 as 9x15, and a third wraps back to 3x5. After every click the open view must
        // still be the builder menu.
        for (String size : new String[] {"6x10", "9x15", "3x5"}) {
            run("click alex 13");
            assertInstanceOf(BuilderGuiHolder.class, top().getHolder());
            // The second lore entry carries the size.
            assertTrue(top().getItem(13).getItemMeta().getLore().get(1).contains(size));
        }
    }

    @Test
    void buildButtonOpensAnvilAtTargetWithPaperSheet() {
        placeAnvil();
        run("use alex " + ANVIL, "click alex 15");

        AnvilInventory anvil = assertInstanceOf(AnvilInventory.class, top());
        // The anvil view must belong to the registered anvil's own location.
        assertEquals(anvilLocation(), anvil.getLocation());
        assertTrue(ItemUtils.isPaperSheet(anvil.getItem(0)));
    }
}
