/*
 * Plugin entry point: on enable it binds the bwarena and bw commands, registers every event
 * listener, and loads and writes shopItems.yml in the data folder. Arena, lobby and coin data live
 * in the default config reached through getConfig, while shop item data sits in the separate
 * shopItems configuration. Listener constructors that take the plugin store it, some in static
 * fields, so registration here is what makes their static helpers usable.
 */
package me.lantazo.bw;

import java.io.File;
import java.io.IOException;

import me.lantazo.bw.Arena.Arena;
import me.lantazo.bw.Arena.ArenaManager;
import me.lantazo.bw.GUI.shopGUIInterface;
import me.lantazo.bw.Game.BowWars;
import me.lantazo.bw.Game.BowWarsManager;
import me.lantazo.bw.Listener.DeathEvent;
import me.lantazo.bw.Listener.FoodListener;
import me.lantazo.bw.Listener.RespawnEvent;
import me.lantazo.bw.Listener.antiItemDropInv;
import me.lantazo.bw.Listener.shieldEvent;
import me.lantazo.bw.Listener.shopMainListener;
import me.lantazo.bw.Listener.shopSign;
import me.lantazo.bw.Listener.statsInventoryListener;
import me.lantazo.bw.Manager.ArrayManager;
import me.lantazo.bw.Manager.permissionManager;
import me.lantazo.bw.Utils.Util;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	private static File fileShopItem;

	public FileConfiguration shopItems;

	/**
	 * Prepended to plugin chat and console messages; perms repeats the same tag before its denial
	 * text.
	 */
	public static final String prefix = "§4[§cBW§4]§3 ";
	public static final String perms = "§4[§cBW§4]§3 You don't have enough permissions to do this.";

	@Override
	public void onEnable() {
		registerCommands();
		registerEvents();
		// registerFile must run before saveFile, which uses the shopItems and fileShopItem set
		// there.
		registerFile();
		saveFile();

		Bukkit.getConsoleSender().sendMessage(prefix + "Plugin succesfully enabled.");
	}

	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(prefix + "Plugin succesfully disabled.");
	}

	public void registerCommands(){
		// Command and listener registration each construct their own Arena and BowWars, so the
		// objects that handle commands are not the registered listeners.
		getCommand("bwarena").setExecutor(new Arena(this));
		getCommand("bw").setExecutor(new BowWars(this));
	}

	public void registerEvents(){
		PluginManager pm = Bukkit.getPluginManager();

		// Constructing ArenaManager and shopGUIInterface here sets their static plugin reference,
		// which their static methods rely on.
		pm.registerEvents(new ArenaManager(this), this);
		pm.registerEvents(new Arena(this), this);
		pm.registerEvents(new permissionManager(), this);
		pm.registerEvents(new BowWars(this), this);
		pm.registerEvents(new BowWarsManager(this), this);
		pm.registerEvents(new ArrayManager(), this);
		pm.registerEvents(new FoodListener(), this);
		pm.registerEvents(new DeathEvent(this), this);
		pm.registerEvents(new statsInventoryListener(), this);
		pm.registerEvents(new RespawnEvent(this), this);
		pm.registerEvents(new shopGUIInterface(this), this);
		pm.registerEvents(new shopMainListener(this), this);
		pm.registerEvents(new shieldEvent(this), this);
		pm.registerEvents(new Util(), this);
		pm.registerEvents(new antiItemDropInv(), this);
		pm.registerEvents(new shopSign(), this);
	}

	public void registerFile(){
		fileShopItem = new File(getDataFolder(), "shopItems.yml");
		// loadConfiguration yields an empty configuration when the file is absent, and the save
		// that follows writes it out.
		shopItems = YamlConfiguration.loadConfiguration(fileShopItem);
		saveFile();
	}

	public void saveFile() {
		try {
			shopItems.save(fileShopItem);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
