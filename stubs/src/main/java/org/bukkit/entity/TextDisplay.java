// Stand-in for the Paper API: a floating text.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Text and shadow are stored, not shown.
 */
public final class TextDisplay extends Display {

    private String text;
    private boolean shadowed;

    public TextDisplay(Location location) {
        super(location);
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public void setShadowed(boolean shadowed) { this.shadowed = shadowed; }
}
