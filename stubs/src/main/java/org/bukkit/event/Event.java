// Stand-in for the Paper API: something that happened, handed to every listener of its type.
package org.bukkit.event;

public abstract class Event {
}
