// Stand-in for the Paper API: the sounds the plugin plays.
package org.bukkit;

public enum Sound {
    BLOCK_STONE_PLACE, UI_BUTTON_CLICK, BLOCK_ANVIL_USE, ENTITY_EXPERIENCE_ORB_PICKUP
}
