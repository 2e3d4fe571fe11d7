/*
 * Holds one player's builder choices: a block material, a scale from 1 to 3 and a target anvil
 * location. The setters ignore invalid values, so the previous value stays in place.
 */
package dev.ralvavik.wordtoworld.models;

import org.bukkit.Location;
import org.bukkit.Material;

public final class BuilderSettings {

    private Material selectedMaterial = Material.WHITE_CONCRETE;
    private int scale = 1;
    private Location targetAnvilLocation;

    public Material getSelectedMaterial() { return selectedMaterial; }
    public void setSelectedMaterial(Material selectedMaterial) {
        // Null, non-block materials and air are rejected without any signal, so callers cannot
        // tell that the set did nothing.
        if (selectedMaterial == null || !selectedMaterial.isBlock() || selectedMaterial.isAir()) {
            return;
        }
        this.selectedMaterial = selectedMaterial;
    }

    public int getScale() { return scale; }
    public void setScale(int scale) {
        if (scale < 1 || scale > 3) return;
        this.scale = scale;
    }

    public Location getTargetAnvilLocation() { return targetAnvilLocation; }
    public void setTargetAnvilLocation(Location targetAnvilLocation) { this.targetAnvilLocation = targetAnvilLocation; }
}
