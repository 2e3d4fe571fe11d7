// Stand-in for the Paper API: a connected player, whose messages are printed as "[name] text".
package org.bukkit.entity;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/**
 * Player sounds are recorded with the world's effects, though in Paper only that player hears
 * them; permissions come only from plugin.yml defaults and operator status.
 */
public final class Player extends HumanEntity implements CommandSender {

    private final String name;
    private String locale;
    private boolean op;

    public Player(String name, String locale, Location location) {
        super(location);
        this.name = name;
        this.locale = locale;
    }

    @Override
    public String getName() { return name; }
    public String getLocale() { return locale; }
    public void setLocale(String locale) { this.locale = locale; }
    public void setOp(boolean op) { this.op = op; }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + message);
    }

    public void sendMessage(Component message) {
        sendMessage(PlainTextComponentSerializer.plainText().serialize(message));
    }

    /** The default that plugin.yml declares; an undeclared permission is for operators. */
    @Override
    public boolean hasPermission(String permission) {
        String value = Bukkit.getServer().getPermissionDefaults().getOrDefault(permission, "op");
        return switch (value) {
            case "true" -> true;
            case "op" -> op;
            case "not op" -> !op;
            default -> false;
        };
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        location.getWorld().playSound(location, sound, volume, pitch);
    }
}
