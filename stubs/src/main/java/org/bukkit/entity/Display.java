// Stand-in for the Paper API: a display entity and how it turns to the viewer.
package org.bukkit.entity;

import org.bukkit.Location;

public class Display extends Entity {

    private Billboard billboard;

    public Display(Location location) {
        super(location);
    }

    public void setBillboard(Billboard billboard) {
        this.billboard = billboard;
    }

    public enum Billboard {
        CENTER
    }
}
