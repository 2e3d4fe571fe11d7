/*
 * Handles the /wordtoworld command for players and offers tab completion for it. onCommand rejects
 * non-players and players without the wordtoworld.use permission, then dispatches on the first
 * argument: help, info or author, and give. Anything else falls back to the help text. Every
 * branch returns true, so Bukkit never prints the command's usage line. Most text comes from
 * LanguageManager keyed by the player, and tab completion suggests the three subcommand names.
 */
package dev.ralvavik.wordtoworld.commands;

import dev.ralvavik.wordtoworld.WordToWorld;
import dev.ralvavik.wordtoworld.utils.ItemUtils;
import dev.ralvavik.wordtoworld.utils.LanguageManager;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public final class WordToWorldCommand implements CommandExecutor, TabCompleter {

    private final WordToWorld plugin;

    public WordToWorldCommand(WordToWorld plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // The console has no player, so null is passed to LanguageManager when looking up the
        // message.
        if (!(sender instanceof Player player)) {
            sender.sendMessage(LanguageManager.getMessage(null, "msg_player_only"));
            return true;
        }

        if (!player.hasPermission("wordtoworld.use")) {
            player.sendMessage(LanguageManager.getMessage(player, "msg_no_perm"));
            return true;
        }

        // No argument at all is treated the same as an explicit help.
        if (args.length == 0 || args[0].equalsIgnoreCase("help")) {
            sendHelp(player);
            return true;
        }

        // Both info and author print the same fixed Adventure components, which are not looked up
        // through LanguageManager.
        if (args[0].equalsIgnoreCase("info") || args[0].equalsIgnoreCase("author")) {
            player.sendMessage(Component.text("-----------------------------------", NamedTextColor.DARK_GRAY));
            player.sendMessage(Component.text("  WordToWorld v1.0.0", NamedTextColor.AQUA, TextDecoration.BOLD));
            player.sendMessage(Component.text("  Developer / Geliştirici: ", NamedTextColor.GRAY).append(Component.text("examplecoder", NamedTextColor.GOLD, TextDecoration.BOLD)));
            player.sendMessage(Component.text("  Copyright © examplecoder - All Rights Reserved", NamedTextColor.GREEN));
            player.sendMessage(Component.text("-----------------------------------", NamedTextColor.DARK_GRAY));
            return true;
        }

        if (args[0].equalsIgnoreCase("give")) {
            // The anvil item is built for this specific player by ItemUtils before it is handed
            // over.
            ItemStack anvil = ItemUtils.createAnvilItem(player);
            // addItem returns whatever did not fit; a full inventory drops it at the player's feet.
            player.getInventory().addItem(anvil).values()
                    .forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
            player.sendMessage(LanguageManager.getMessage(player, "msg_item_given"));
            return true;
        }

        // An unknown subcommand shows help and still returns true.
        sendHelp(player);
        return true;
    }

    private void sendHelp(Player player) {
        player.sendMessage(LanguageManager.getMessage(player, "cmd_help_header"));
        player.sendMessage(LanguageManager.getMessage(player, "cmd_help_give"));
        player.sendMessage(LanguageManager.getMessage(player, "cmd_help_info"));
        player.sendMessage(LanguageManager.getMessage(player, "cmd_help_help"));
    }

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        // Only the first argument is completed, matched as a lowercased prefix: "GI" gives give,
        // "i" gives info, and an empty argument gives all three. Later arguments get an empty list
        // rather than null, so Bukkit does not fall back to suggesting player names.
        if (args.length == 1) {
            List<String> res = new ArrayList<>();
            for (String s : List.of("give", "info", "help")) {
                if (s.startsWith(args[0].toLowerCase())) {
                    res.add(s);
                }
            }
            return res;
        }
        return List.of();
    }
}
