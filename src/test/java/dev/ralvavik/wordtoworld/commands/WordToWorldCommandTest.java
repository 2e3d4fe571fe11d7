/*
 * Runs /wordtoworld as an operator, as a player without permission and from the console. It checks
 * the text each sub-command prints, the anvil item that give hands out, the refusals, and what tab
 * completion offers.
 */
package dev.ralvavik.wordtoworld.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ralvavik.wordtoworld.StandInTest;
import dev.ralvavik.wordtoworld.utils.ItemUtils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class WordToWorldCommandTest extends StandInTest {

    /**
     * The help as a player with locale tr_tr sees it: a header and one line for each of the three
     * sub-commands.
     */
    private static final String TURKISH_HELP = """
            [alex] --- WordToWorld ---
            [alex] /wordtoworld give - WordToWorld Örsü al
            [alex] /wordtoworld info - Eklenti hakkında
            [alex] /wordtoworld help - Bu yardımı göster
            """;

    @Test
    void helpForNoArgumentHelpAndUnknownWordsInPlayersLanguage() {
        // The player joins with locale tr_tr, so the help must come from the Turkish file.
        run("join alex tr_tr", "op alex");
        assertEquals(TURKISH_HELP, run("cmd alex wordtoworld"));
        // 'HELP' in capitals and the unknown word 'dance' must print exactly what no argument
        // prints.
        assertEquals(TURKISH_HELP, run("cmd alex wordtoworld HELP"));
        assertEquals(TURKISH_HELP, run("cmd alex wordtoworld dance"));
    }

    @Test
    void infoAndItsAliasShowTheCard() {
        run("join alex", "op alex");
        // 'author' is checked beside 'info', and both must print the same card lines.
        for (String word : new String[] {"info", "author"}) {
            String card = run("cmd alex wordtoworld " + word);
            assertTrue(card.contains("[alex]   WordToWorld v1.0.0"), card);
            assertTrue(card.contains("[alex]   Developer / Geliştirici: examplecoder"), card);
        }
    }

    @Test
    void giveAddsOneTaggedLocalizedAnvil() {
        run("join alex", "op alex");
        // Give prints one message and puts the item in slot 0, the first slot of the empty
        // inventory.
        assertEquals("[alex] You received a WordToWorld Anvil.\n", run("cmd alex wordtoworld give"));

        ItemStack item = alex().getInventory().getItem(0);
        ItemMeta meta = item.getItemMeta();
        assertEquals(Material.ANVIL, item.getType());
        assertEquals(1, item.getAmount());
        assertTrue(ItemUtils.isAnvilItem(item));
        // The name is compared with its section-sign formatting codes included.
        assertEquals("§6§lWordToWorld Anvil", meta.getDisplayName());
        assertEquals(2, meta.getLore().size());
        assertTrue(meta.getItemFlags().contains(ItemFlag.HIDE_ATTRIBUTES));
    }

    @Test
    void consoleAndPlayersWithoutPermissionAreRefused() {
        // From the console, even give is refused, because the command needs a player.
        assertEquals("[CONSOLE] Only players can use this command.\n", run("console wordtoworld give"));
        run("join alex");
        // Without op, even help is refused, and nothing has entered the inventory.
        assertEquals("[alex] You do not have permission to do that.\n", run("cmd alex wordtoworld help"));
        assertEquals(null, alex().getInventory().getItem(0));
    }

    @Test
    void tabCompletesOnlyTheFirstArgument() {
        run("join alex", "op alex");
        // An empty first argument lists the three sub-commands in this order. 'I' still narrows
        // the list to info, so the match ignores case. Once a space follows the first word,
        // nothing is offered.
        assertEquals("[tab] give, info, help\n", run("tab alex wordtoworld "));
        assertEquals("[tab] info\n", run("tab alex wordtoworld I"));
        assertEquals("[tab] \n", run("tab alex wordtoworld give "));
    }
}
