// Stand-in for the Paper API: the hand a player acts with.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND
}
