// Stand-in for the Paper API: the type of a tagged value.
package org.bukkit.persistence;

public final class PersistentDataType<P, C> {

    public static final PersistentDataType<Byte, Boolean> BOOLEAN = new PersistentDataType<>();

    private PersistentDataType() {}
}
