// Stand-in for the Paper API: fired before the player's locale changes to the one it carries.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public final class PlayerLocaleChangeEvent extends PlayerEvent {

    private final String locale;

    public PlayerLocaleChangeEvent(Player player, String locale) {
        super(player);
        this.locale = locale;
    }

    public String getLocale() {
        return locale;
    }
}
