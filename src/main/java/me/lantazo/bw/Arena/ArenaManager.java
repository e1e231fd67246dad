/*
 * Static helpers that write arena data into the plugin config, each saving the config right after
 * its change. They reach the plugin through a static field set by the constructor, so an
 * ArenaManager must be constructed before any helper is called.
 */
package me.lantazo.bw.Arena;

import me.lantazo.bw.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class ArenaManager implements Listener{

	static Main asn;
	public ArenaManager(Main instance){
		asn = instance;
	}

	/**
	 * Only warns the player when the arena exists; it returns nothing, so callers cannot branch on
	 * the result.
	 */
	public static void checkIfArenaExist(Player p, String arenaName){
		if(asn.getConfig().getString("Arena."+arenaName) != null){
			p.sendMessage(Main.prefix + "Arena already exist.");
			return;
		}
	}

	public static void setSpawnpoint(Player p, String arenaName){
		int x = p.getLocation().getBlockX();
		int y = p.getLocation().getBlockY();
		int z = p.getLocation().getBlockZ();

		asn.getConfig().set("Arena."+arenaName+".Spawnpoint.X", x);
		asn.getConfig().set("Arena."+arenaName+".Spawnpoint.Y", y);
		asn.getConfig().set("Arena."+arenaName+".Spawnpoint.Z", z);
		asn.getConfig().set("Arena."+arenaName+".Spawnpoint.W", p.getWorld().getName());

		asn.saveConfig();
	}

	public static void createNewBowWarsArena(String arenaName, String world){
		asn.getConfig().set("Arena."+arenaName+".World", world);
		asn.saveConfig();
	}

	public static void removeBowWarsArena(String arenaName){
		// Setting the path to null drops the arena's whole subtree, including its world,
		// spawnpoint and maxPlayers.
		asn.getConfig().set("Arena."+arenaName, null);
		asn.saveConfig();
	}

	public static void setArenaMaxPlayers(String arenaName, int maxPlayers){
		asn.getConfig().set("Arena."+arenaName+".maxPlayers", maxPlayers);
		asn.saveConfig();
	}

}
