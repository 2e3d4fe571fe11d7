// Stand-in for the Paper API: a world of blocks and entities; sounds and particles are recorded, not played.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public final class World {

    private final String name;
    private final Map<Location, Material> blocks = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** Saved by an earlier run and not loaded yet: a restarted server loads them shortly after it starts. */
    private final List<Entity> unloaded = new ArrayList<>();
    private final List<String> effects = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    /** Block types by block location, air left out. */
    public Map<Location, Material> getBlocks() {
        return blocks;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    /** As a server stop does: every entity is saved and leaves the loaded world. */
    public void saveEntities() {
        unloaded.addAll(entities);
        entities.clear();
    }

    /** Loads every saved entity, as the server's ticks do after a start. */
    public void loadEntities() {
        entities.addAll(unloaded);
        unloaded.clear();
    }

    /** Loads the saved entities of one chunk and returns all of the chunk's entities. */
    public List<Entity> loadEntities(int chunkX, int chunkZ) {
        Predicate<Entity> inChunk = e -> e.getLocation().getBlockX() >> 4 == chunkX && e.getLocation().getBlockZ() >> 4 == chunkZ;
        unloaded.stream().filter(inChunk).forEach(entities::add);
        unloaded.removeIf(inChunk);
        return entities.stream().filter(inChunk).toList();
    }

    /** Every sound and particle played here, in order. */
    public List<String> getEffects() {
        return effects;
    }

    public <T extends Entity> T spawn(Location location, Class<T> clazz, Consumer<T> function) {
        try {
            T entity = clazz.getConstructor(Location.class).newInstance(location);
            function.accept(entity);
            entities.add(entity);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn " + clazz.getSimpleName(), e);
        }
    }

    public Item dropItemNaturally(Location location, ItemStack item) {
        Item entity = new Item(location, item.clone());
        entities.add(entity);
        return entity;
    }

    public List<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity entity : entities) {
            Location l = entity.getLocation();
            if (Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
                    && Math.abs(l.getZ() - location.getZ()) <= z) {
                nearby.add(entity);
            }
        }
        return nearby;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        effects.add(sound + " at " + location);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
                                  double offsetZ, T data) {
        effects.add(particle + " x" + count + " at " + location);
    }
}
