/*
 * Checks how LanguageManager chooses text: Turkish for a Turkish locale, English for other locales
 * and for a null player, and the key itself when no file has it. The second test checks that an
 * edited file on disk overrides the bundled one key by key.
 */
package dev.ralvavik.wordtoworld.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.ralvavik.wordtoworld.StandInTest;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class LanguageManagerTest extends StandInTest {

    private Player join(String name, String locale) {
        run("join " + name + " " + locale);
        return server.getPlayers().get(name);
    }

    @Test
    void localeFallsBackByPrefixThenToEnglish() {
        // tr_TR differs in case from the file name tr_tr yet still gets Turkish, while en_gb and
        // ko_kr both end with the English text.
        assertEquals("§aBir WordToWorld Örsü aldın.", LanguageManager.getMessage(join("ayse", "tr_TR"), "msg_item_given"));
        assertEquals("§aYou received a WordToWorld Anvil.", LanguageManager.getMessage(join("bob", "en_gb"), "msg_item_given"));
        assertEquals("§aYou received a WordToWorld Anvil.", LanguageManager.getMessage(join("kim", "ko_kr"), "msg_item_given"));
        // A null player gets English, and an unknown key comes back unchanged as its own text.
        assertEquals(List.of("§7Write your word in the anvil."), LanguageManager.getMessageList(null, "paper_sheet_lore"));
        assertEquals("no_such_key", LanguageManager.getMessage(null, "no_such_key"));
    }

    @Test
    void editedCopyWinsAndMissingKeysComeFromTheJar() throws Exception {
        server.getPluginManager().disablePlugin(plugin);
        // The edited file holds only this one key, and its & codes must come back as section
        // signs.
        Files.writeString(dataFile("lang/en_us.yml").toPath(), "msg_item_given: '&bHere is your anvil'\n");
        enable();

        Player alex = join("alex", "en_us");
        assertEquals("§bHere is your anvil", LanguageManager.getMessage(alex, "msg_item_given"));
        // msg_no_perm is absent from the edited file but still resolves from the copy inside the
        // jar.
        assertEquals("§cYou do not have permission to do that.", LanguageManager.getMessage(alex, "msg_no_perm"));
    }
}
