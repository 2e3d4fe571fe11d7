// Stand-in for the Paper server: its start and console, one verb a line from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.TextDisplay;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLocaleChangeEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class Console {

    private static final String USAGE = "Usage: join <player> [locale] | op <player> | locale <player> <locale>"
            + " | cmd <player> <command line> | console <command line> | tab <player> <command line>"
            + " | give <player> <MATERIAL> [amount] | hold <player> <hotbar slot> | tp <player> <x> <y> <z> <NORTH|EAST|SOUTH|WEST>"
            + " | place|break|use <player> <x> <y> <z> | click <player> <raw slot> [shift] | drag <player> <raw slot>..."
            + " | type <player> <text> | close <player> | inv <player> | view <player> | blocks | entities | tick [n] | stop";

    private final Server server;
    private final World world;
    private final PluginManager events;

    public Console(Server server) {
        this.server = server;
        this.world = server.getWorld("world");
        this.events = server.getPluginManager();
    }

    /** Runs in the server folder: java -jar paper-standin-1.0.0-server.jar <plugin jar>. */
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.out.println("Usage: java -jar paper-standin-1.0.0-server.jar <plugin jar>");
            return;
        }
        Server server = new Server(new File("."), System.out);
        JavaPlugin plugin = PluginLoader.load(server, new File(args[0]));
        server.getPluginManager().enablePlugin(plugin);
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            console.run(line);
        }
        server.getPluginManager().disablePlugin(plugin);
    }

    /** One console line; a line that isn't understood prints the usage and is skipped. */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "" -> { }
                case "join" -> join(w[1], w.length > 2 ? w[2] : "en_us");
                case "op" -> player(w[1]).setOp(true);
                case "locale" -> {
                    events.callEvent(new PlayerLocaleChangeEvent(player(w[1]), w[2]));
                    player(w[1]).setLocale(w[2]);
                }
                case "cmd" -> server.dispatchCommand(player(w[1]), rest(line, 2));
                case "console" -> server.dispatchCommand(server.getConsoleSender(), rest(line, 1));
                case "tab" -> server.print("[tab] " + String.join(", ", server.tabComplete(player(w[1]), rest(line, 2))));
                case "give" -> player(w[1]).getInventory().addItem(
                        new ItemStack(Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1));
                case "hold" -> player(w[1]).getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
                case "tp" -> player(w[1]).teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]),
                        Double.parseDouble(w[4]), BlockFace.valueOf(w[5]).ordinal() * 90f));
                case "place" -> place(player(w[1]), block(w));
                case "break" -> breakBlock(player(w[1]), block(w));
                case "use" -> use(player(w[1]), block(w));
                case "click" -> click(player(w[1]), Integer.parseInt(w[2]), w.length > 3 && w[3].equals("shift"));
                case "drag" -> drag(player(w[1]), Arrays.copyOfRange(w, 2, w.length));
                case "type" -> ((AnvilInventory) view(player(w[1])).getTopInventory()).setRenameText(rest(line, 2));
                case "close" -> player(w[1]).closeInventory();
                case "inv" -> printSlots(player(w[1]).getInventory());
                case "view" -> {
                    server.print("view: " + view(player(w[1])).getTitle());
                    printSlots(view(player(w[1])).getTopInventory());
                }
                case "blocks" -> world.getBlocks().forEach((l, type) ->
                        server.print(l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ() + " " + type));
                case "entities" -> world.getEntities().forEach(this::printEntity);
                case "tick" -> {
                    for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) server.tick();
                }
                default -> throw new IllegalArgumentException("unknown verb " + w[0]);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException | ClassCastException e) {
            server.print(USAGE + " (" + e.getMessage() + ")");
        }
    }

    private void join(String name, String locale) {
        Player player = new Player(name, locale, new Location(world, 0.5, 64, 0.5));
        server.getPlayers().put(name, player);
        server.print(name + " joined the game");
        events.callEvent(new PlayerJoinEvent(player));
    }

    /** BlockPlaceEvent comes before the block is set; then the held item is used up by one. */
    private void place(Player player, Block block) {
        ItemStack held = player.getInventory().getItemInMainHand();
        if (held == null || !held.getType().isBlock()) throw new IllegalArgumentException(player.getName() + " holds no block");
        events.callEvent(new BlockPlaceEvent(block, player, held));
        // The event's cancelled state is not read, so the block is set and the item used up either
        // way; in Paper a cancelled placement is undone.
        block.setType(held.getType());
        held.setAmount(held.getAmount() - 1);
        if (held.getAmount() == 0) player.getInventory().setItemInMainHand(null);
    }

    /** BlockBreakEvent comes before the block turns to air; then its plain item drops unless told not to. */
    private void breakBlock(Player player, Block block) {
        Material type = block.getType();
        if (type.isAir()) return;
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        events.callEvent(event);
        // The event's cancelled state is not read; in Paper a cancelled break leaves the block in
        // place.
        block.setType(Material.AIR);
        if (event.isDropItems()) world.dropItemNaturally(block.getLocation(), new ItemStack(type));
    }

    /** A right-click that no listener cancels opens a vanilla anvil view on an anvil block. */
    private void use(Player player, Block block) {
        PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block, EquipmentSlot.HAND);
        events.callEvent(event);
        if (!event.isCancelled() && block.getType() == Material.ANVIL) {
            player.openAnvil(block.getLocation(), false);
        }
    }

    /**
     * A left-click: unless cancelled, the cursor and the slot swap their items. A shift-click moves
     * the slot's item to the first free slot on the other side; an anvil takes it in its inputs only.
     */
    private void click(Player player, int rawSlot, boolean shift) {
        InventoryView view = view(player);
        InventoryClickEvent event = new InventoryClickEvent(view, rawSlot, shift);
        events.callEvent(event);
        if (event.isCancelled() || player.getOpenInventory() != view) return;
        ItemStack item = view.getItem(rawSlot);
        if (!shift) {
            // Even stacks of the same item swap here, where the game merges them onto the cursor.
            view.setItem(rawSlot, view.getCursor());
            view.setCursor(item);
            return;
        }
        int top = view.getTopInventory().getSize();
        int end = rawSlot >= top ? (view.getTopInventory() instanceof AnvilInventory ? 2 : top) : top + 36;
        for (int slot = rawSlot >= top ? 0 : top; item != null && slot < end; slot++) {
            // Only empty slots are tried; the game first tops up matching stacks.
            if (view.getItem(slot) == null) {
                view.setItem(slot, item);
                view.setItem(rawSlot, null);
                return;
            }
        }
    }

    /** Unless cancelled, the cursor's items are spread one a slot. */
    private void drag(Player player, String[] slots) {
        InventoryView view = view(player);
        Set<Integer> rawSlots = new LinkedHashSet<>();
        for (String slot : slots) rawSlots.add(Integer.parseInt(slot));
        InventoryDragEvent event = new InventoryDragEvent(view, rawSlots);
        events.callEvent(event);
        ItemStack cursor = view.getCursor();
        if (event.isCancelled() || cursor == null) return;
        // One item a slot, as in the game's right-button drag; a left-button drag in the game
        // splits the cursor evenly.
        for (int slot : rawSlots) {
            if (cursor.getAmount() == 0 || view.getItem(slot) != null) continue;
            ItemStack one = cursor.clone();
            one.setAmount(1);
            view.setItem(slot, one);
            cursor.setAmount(cursor.getAmount() - 1);
        }
        if (cursor.getAmount() == 0) view.setCursor(null);
    }

    private void printSlots(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) continue;
            ItemMeta meta = item.getItemMeta();
            server.print("  " + slot + " " + item.getType() + " x" + item.getAmount()
                    + (meta.hasDisplayName() ? " \"" + meta.getDisplayName() + "\"" : "")
                    + (meta.getLore() == null ? "" : " " + meta.getLore()));
        }
    }

    private void printEntity(Entity entity) {
        String what = entity instanceof TextDisplay text ? text.getText().replace('\n', '|')
                : entity instanceof Item item ? item.getItemStack().getType() + (item.getItemStack().hasItemMeta()
                        ? " \"" + item.getItemStack().getItemMeta().getDisplayName() + "\"" : "")
                : "";
        server.print(entity.getClass().getSimpleName() + " at " + entity.getLocation() + " " + what);
    }

    private Player player(String name) {
        Player player = server.getPlayers().get(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    private InventoryView view(Player player) {
        InventoryView view = player.getOpenInventory();
        if (view == null) throw new IllegalArgumentException(player.getName() + " has no open view");
        return view;
    }

    private Block block(String[] w) {
        return world.getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
    }

    private static String rest(String line, int skip) {
        return line.stripLeading().split("\\s+", skip + 1)[skip];
    }
}
