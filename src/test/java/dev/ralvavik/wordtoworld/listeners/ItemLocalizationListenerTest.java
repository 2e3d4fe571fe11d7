/*
 * Checks that a locale change rewrites the name and lore of a held custom anvil and paper sheet,
 * and that this happens only one tick later.
 */
package dev.ralvavik.wordtoworld.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ralvavik.wordtoworld.StandInTest;
import dev.ralvavik.wordtoworld.utils.ItemUtils;

import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ItemLocalizationListenerTest extends StandInTest {

    @Test
    void heldItemsFollowTheNewLanguageAfterATick() {
        run("join alex", "op alex", "cmd alex wordtoworld give", "locale alex tr_tr");
        alex().getInventory().addItem(ItemUtils.createPaperSheet());
        // Right after the change the anvil still has its English name, because the rewrite is
        // scheduled for the next tick.
        assertEquals("§6§lWordToWorld Anvil", alex().getInventory().getItem(0).getItemMeta().getDisplayName());
        run("tick");

        ItemStack anvil = alex().getInventory().getItem(0);
        // The rewrite keeps the item a custom anvil, so only its name and lore change.
        assertTrue(ItemUtils.isAnvilItem(anvil));
        assertEquals("§6§lWordToWorld Örsü", anvil.getItemMeta().getDisplayName());
        assertEquals(List.of("§7Yerleştir ve sağ tıkla,", "§7kelimeleri bloklarla inşa et."), anvil.getItemMeta().getLore());
        assertEquals("§fKağıt Yaprak", alex().getInventory().getItem(1).getItemMeta().getDisplayName());
    }
}
