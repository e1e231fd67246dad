// Stand-in for a Minecraft server: loads a plugin jar, enables it, and turns typed lines into the
// commands and events that a real server would hand the plugin (see README.md for the lines).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Runs a plugin jar without a game: load reads plugin.yml, builds and enables the main class, and
 * each typed line either changes server state or acts as a named player by running a plugin
 * command, firing an event or changing that player. Unlike a real server, time moves only when a
 * wait line adds ticks, and due tasks then run in order of their due tick. call hands an event to
 * every handler whose parameter type matches, in EventPriority order, ignoring ignoreCancelled. A
 * player's hasPermission ignores the name and returns the op flag, while the console's always
 * returns true.
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler, ConsoleCommandSender {
	private final File folder;
	private final PrintStream out;
	private final Map<String, SWorld> worlds = new TreeMap<>();
	private final Map<String, SPlayer> players = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<EventPriority, List<Map.Entry<Listener, Method>>> handlers = new EnumMap<>(EventPriority.class);
	private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
	private long tick;
	private int lastTask;
	private JavaPlugin plugin;

	/** folder holds the plugin's data folder, as a real server's plugins/ folder does. */
	public StandInServer(File folder, OutputStream out) throws UnsupportedEncodingException {
		this.folder = folder;
		this.out = new PrintStream(out, true, "UTF-8");
		world("world");
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		File jar = new File(args[0]).getAbsoluteFile();
		StandInServer server = new StandInServer(jar.getParentFile(), System.out);
		server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.line(line);
		}
		server.line("stop");
	}

	/** Reads plugin.yml from the loader, creates the plugin's main class and enables it. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<String, Map<String, Object>> commandList = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : commandList.entrySet()) {
			commands.put(command.getKey(), new PluginCommand(command.getKey(), String.valueOf(command.getValue().get("usage"))));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, (String) description.get("name")), commands);
		plugin.onEnable();
	}

	/** Runs one typed line; an exception from the plugin is printed and the server goes on. */
	public void line(String line) {
		String[] a = line.trim().split(" +");
		try {
			if (a[0].equals("stop")) {
				plugin.onDisable();
			} else if (a[0].equals("op")) {
				player(a[1]).op = true;
			} else if (a[0].equals("blocks")) {
				for (SWorld world : worlds.values()) {
					Map<Material, Integer> count = new TreeMap<>();
					for (SBlock block : world.blocks.values()) {
						if (block.type != Material.AIR) {
							count.merge(block.type, 1, Integer::sum);
						}
					}
					out.println(world.name + ": " + count);
				}
			} else if (a[0].equals("wait")) {
				tick += Long.parseLong(a[1]);
				tasks.sort(Map.Entry.comparingByKey());
				while (!tasks.isEmpty() && tasks.get(0).getKey() <= tick) {
					tasks.remove(0).getValue().run();
				}
			} else if (!a[0].isEmpty()) {
				player(a[0]).act(a, line);
			}
		} catch (Exception e) {
			e.printStackTrace(out);
		}
	}

	private SPlayer player(String name) {
		return players.computeIfAbsent(name, SPlayer::new);
	}

	private SWorld world(String name) {
		return worlds.computeIfAbsent(name, SWorld::new);
	}

	/** Hands the event to each handler of its type, in EventPriority order. */
	private <E extends Event> E call(E event) {
		for (List<Map.Entry<Listener, Method>> list : handlers.values()) {
			for (Map.Entry<Listener, Method> handler : list) {
				if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
					try {
						handler.getValue().invoke(handler.getKey(), event);
					} catch (InvocationTargetException e) {
						e.getCause().printStackTrace(out);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		return event;
	}

	/** Where a player appears first and respawns. */
	private Location spawn() {
		return new Location(world("world"), 0, 64, 0);
	}

	private static String where(Location location) {
		return location.getWorld().getName() + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ();
	}

	private String cancelled(Cancellable event) {
		return event.isCancelled() ? "cancelled" : "not cancelled";
	}

	private void printSlots(ItemStack[] items, int first) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				out.println("  " + (first + i) + ": " + items[i]);
			}
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null) {
				handlers.computeIfAbsent(handler.priority(), p -> new ArrayList<>()).add(new SimpleEntry<>(listener, method));
			}
		}
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(new SimpleEntry<>(tick + delay, task));
		return ++lastTask;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[Server] " + message);
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public World getWorld(String name) {
		return worlds.get(name);
	}

	@Override
	public Player getPlayer(String name) {
		return players.get(name);
	}

	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		return players.containsKey(name) ? players.get(name) : () -> name;
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new SInventory(size, title);
	}

	class SWorld implements World {
		final String name;
		final Map<String, SBlock> blocks = new HashMap<>();

		SWorld(String name) {
			this.name = name;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public Block getBlockAt(int x, int y, int z) {
			return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new SBlock());
		}
	}

	static class SBlock implements Block, Sign {
		Material type = Material.AIR;
		String[] lines = {"", "", "", ""};

		@Override
		public Material getType() {
			return type;
		}

		@Override
		public void setType(Material type) {
			this.type = type;
		}

		@Override
		public BlockState getState() {
			return type == Material.SIGN_POST ? this : new BlockState() {
			};
		}

		@Override
		public String getLine(int index) {
			return lines[index];
		}
	}

	static class SInventory implements PlayerInventory {
		final String title;
		ItemStack[] items;
		ItemStack[] armor = new ItemStack[4];

		SInventory(int size, String title) {
			this.items = new ItemStack[size];
			this.title = title;
		}

		@Override
		public String getTitle() {
			return title;
		}

		@Override
		public void setItem(int index, ItemStack item) {
			items[index] = item;
		}

		@Override
		public ItemStack[] getContents() {
			return items.clone();
		}

		@Override
		public void setContents(ItemStack[] items) {
			this.items = Arrays.copyOf(items, this.items.length);
		}

		@Override
		public void clear() {
			Arrays.fill(items, null);
		}

		/** Each stack goes to the first empty slot; what finds none is handed back. */
		@Override
		public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
			HashMap<Integer, ItemStack> left = new HashMap<>();
			for (int i = 0; i < add.length; i++) {
				int slot = Arrays.asList(items).indexOf(null);
				if (slot < 0) {
					left.put(i, add[i]);
				} else {
					items[slot] = add[i];
				}
			}
			return left;
		}

		/** Takes each stack's amount from the first stack of the same material, data and meta. */
		@Override
		public HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
			HashMap<Integer, ItemStack> left = new HashMap<>();
			for (int i = 0; i < remove.length; i++) {
				left.put(i, remove[i]);
				for (int slot = 0; slot < items.length && left.containsKey(i); slot++) {
					ItemStack item = items[slot];
					if (item != null && item.getType() == remove[i].getType() && item.getDurability() == remove[i].getDurability()
							&& item.getItemMeta().equals(remove[i].getItemMeta())) {
						item.setAmount(item.getAmount() - remove[i].getAmount());
						items[slot] = item.getAmount() > 0 ? item : null;
						left.remove(i);
					}
				}
			}
			return left;
		}

		@Override
		public ItemStack[] getArmorContents() {
			return armor.clone();
		}

		@Override
		public void setArmorContents(ItemStack[] items) {
			armor = Arrays.copyOf(items, 4);
		}
	}

	class SEntity implements Entity {
		final String name;
		final EntityType type;
		Location location;
		boolean removed;

		SEntity(String name, EntityType type, Location location) {
			this.name = name;
			this.type = type;
			this.location = location;
		}

		@Override
		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean hasPermission(String permission) {
			return false;
		}

		@Override
		public Location getLocation() {
			return location;
		}

		@Override
		public World getWorld() {
			return location.getWorld();
		}

		@Override
		public boolean teleport(Location to) {
			location = to;
			out.println("[" + name + "] teleported to " + where(to));
			return true;
		}

		@Override
		public void remove() {
			removed = true;
		}

		@Override
		public EntityType getType() {
			return type;
		}
	}

	class SArrow extends SEntity implements Arrow {
		final ProjectileSource shooter;

		SArrow(SPlayer shooter) {
			super("Arrow", EntityType.ARROW, shooter.location);
			this.shooter = shooter;
		}

		@Override
		public ProjectileSource getShooter() {
			return shooter;
		}
	}

	class SItem extends SEntity implements Item {
		SItem(Location location) {
			super("Item", EntityType.DROPPED_ITEM, location);
		}
	}

	class SPlayer extends SEntity implements Player {
		final SInventory inventory = new SInventory(36, "container.inventory");
		Inventory open;
		GameMode mode = GameMode.SURVIVAL;
		double health = 20;
		boolean op;

		SPlayer(String name) {
			super(name, EntityType.PLAYER, spawn());
		}

		void act(String[] a, String line) {
			String action = a.length > 1 ? a[1] : "";
			PluginCommand command = commands.get(action.startsWith("/") ? action.substring(1) : null);
			if (command != null) {
				command.execute(this, action.substring(1), Arrays.copyOfRange(a, 2, a.length));
			} else if (action.equals("tp")) {
				World world = a.length > 5 ? world(a[5]) : location.getWorld();
				teleport(new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])));
			} else if (action.equals("inv")) {
				out.println("[" + name + "] " + mode + ", health " + health + ", at " + where(location));
				printSlots(inventory.items, 0);
				printSlots(inventory.armor, 36);
			} else if (action.equals("click")) {
				// As in a real view, slots past the open inventory's last are the player's own:
				// the 27 main slots (9 to 35), then the hotbar (0 to 8).
				int raw = Integer.parseInt(a[2]);
				SInventory top = open != null ? (SInventory) open : inventory;
				int size = top.items.length;
				out.println("click " + cancelled(call(new InventoryClickEvent(this, top, raw, raw < size ? raw : (raw - size + 9) % 36))));
			} else if (action.equals("shoot")) {
				call(new EntityDamageByEntityEvent(new SArrow(this), player(a[2])));
			} else if (action.equals("respawn")) {
				health = 20;
				PlayerRespawnEvent event = call(new PlayerRespawnEvent(this, spawn()));
				teleport(event.getRespawnLocation());
			} else if (action.equals("use")) {
				Block block = a.length > 5 ? location.getWorld().getBlockAt(Integer.parseInt(a[3]), Integer.parseInt(a[4]), Integer.parseInt(a[5])) : null;
				Action click = block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK;
				call(new PlayerInteractEvent(this, click, inventory.items[Integer.parseInt(a[2])], block));
			} else if (action.equals("sign")) {
				SBlock block = (SBlock) location.getWorld().getBlockAt(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
				block.type = Material.SIGN_POST;
				block.lines = new String[] {"", "", "", ""};
				String[] typed = line.trim().split(" +", 6)[5].split("\\|");
				String[] lines = block.lines.clone();
				System.arraycopy(typed, 0, lines, 0, Math.min(typed.length, 4));
				if (!call(new SignChangeEvent(this, lines)).isCancelled()) {
					block.lines = lines;
				}
				out.println("sign " + String.join("|", block.lines));
			} else if (action.equals("hunger")) {
				out.println("hunger " + cancelled(call(new FoodLevelChangeEvent(this))));
			} else if (action.equals("drop")) {
				int slot = Integer.parseInt(a[2]);
				SItem item = new SItem(location);
				inventory.items[slot] = null;
				ItemSpawnEvent event = call(new ItemSpawnEvent(item));
				out.println("drop " + (item.removed || event.isCancelled() ? "removed" : "lies on the ground"));
			} else {
				sendMessage("Unknown command.");
			}
		}

		@Override
		public boolean hasPermission(String permission) {
			return op;
		}

		/** A dead player is not moved, as on a real server. */
		@Override
		public boolean teleport(Location to) {
			return health > 0 && super.teleport(to);
		}

		@Override
		public PlayerInventory getInventory() {
			return inventory;
		}

		@Override
		public void setGameMode(GameMode mode) {
			this.mode = mode;
		}

		@Override
		public InventoryView openInventory(Inventory inventory) {
			closeInventory();
			open = inventory;
			out.println("[" + name + "] opened \"" + inventory.getTitle() + "\"");
			printSlots(inventory.getContents(), 0);
			return new InventoryView() {
			};
		}

		@Override
		public void closeInventory() {
			if (open != null) {
				out.println("[" + name + "] closed \"" + open.getTitle() + "\"");
			}
			open = null;
		}

		@Override
		public void setHealth(double health) {
			this.health = health;
			if (health <= 0) {
				out.println("[" + name + "] died");
			}
		}

		@Override
		public void updateInventory() {
		}
	}
}
