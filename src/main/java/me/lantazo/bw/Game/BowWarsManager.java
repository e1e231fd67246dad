/*
 * Moves a player into a named arena. joinBowWarsGame refuses when the arena has no config entry,
 * when the player is already in inGame, or when the arena is full. Otherwise it teleports the
 * player to the arena spawnpoint, records them in inGame and inArena, saves and clears their
 * inventory, gives the game kit and sets adventure mode. The static asn is set only by the
 * constructor, so an instance must be created before any static method runs.
 */
package me.lantazo.bw.Game;

import me.lantazo.bw.Main;
import me.lantazo.bw.Manager.ArrayManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BowWarsManager implements Listener{


	/**
	 * Static, so the last constructed instance's plugin is the one every static method uses.
	 */
	static Main asn;

	public BowWarsManager(Main instance) {
		
		this.asn = instance;
	}
	
	public static void teleportPlayerToArena(Player p, String arenaName) {

			
		int x = asn.getConfig().getInt("Arena." + arenaName + ".Spawnpoint.X");
		int y = asn.getConfig().getInt("Arena." + arenaName +  ".Spawnpoint.Y");
		int z = asn.getConfig().getInt("Arena." + arenaName + ".Spawnpoint.Z");

		World w = Bukkit.getWorld(asn.getConfig().getString("Arena." + arenaName +  ".Spawnpoint.W"));

		
		Location game = new Location(w, x, y, z);

		
		p.teleport(game);
	
	}
	
	public static void joinBowWarsGame(Player p ,String arenaName){
		
		// Null when nothing is stored at Arena.<name>, which rejects arena names never set up in
		// the config.
		if(asn.getConfig().getString("Arena." + arenaName) == null){
			
			p.sendMessage("§4[§cBW§4]§3 Arena doesn't exist.");
			return;
		}
		
		if(ArrayManager.inGame.contains(p.getName())){
			
			p.sendMessage("§4[§cBW§4]§3 You are already ingame.");
			return;
		}
		
		// A missing key gives 0, and then 0 >= 0 refuses every join; with maxPlayers 4 and three
		// names mapped to the arena, 3 < 4 lets the fourth in.
		int maxPlayers = asn.getConfig().getInt("Arena." + arenaName + ".maxPlayers");
		// ingamePlayers counts the names in inGame that joined this arena. The join is refused
		// once that count reaches maxPlayers.
		int ingamePlayers = 0;
		
		for(String name : ArrayManager.inGame){
			
			if(arenaName.equals(ArrayManager.inArena.get(name))) ingamePlayers++;
		}
		
		if(ingamePlayers >= maxPlayers){
			
			p.sendMessage("§4[§cBW§4]§3 This game is full, try another game.");
			return;
		}

		teleportPlayerToArena(p, arenaName);
		ArrayManager.inGame.add(p.getName());
		ArrayManager.inArena.put(p.getName(), arenaName);
		p.sendMessage("§4[§cBW§4]§3 You have joined the game.");
		// Inventory and armor are saved before the clear so the leave command and RespawnEvent can
		// put them back.
		ArrayManager.inventoryContents.put(p.getName(), p.getInventory().getContents());
		ArrayManager.armorContents.put(p.getName(), p.getInventory().getArmorContents());
		p.getInventory().clear();
		addItems(p);
		p.setGameMode(GameMode.ADVENTURE);
		
	}
	
	/**
	 * Puts a bow with Power 3 and Infinity in hotbar slot 0 and one arrow in slot 1; Infinity on
	 * the bow means that single arrow is never used up. The true flag lets each enchant ignore its
	 * normal level limit, and HIDE_ENCHANTS keeps the enchant lines out of the tooltip.
	 */
	public static void addItems(Player p){
		
		ItemStack bow = new ItemStack(Material.BOW);
		ItemStack arrow = new ItemStack(Material.ARROW);
		
		ItemMeta mb = bow.getItemMeta();
		mb.setDisplayName("§3Bow");
		mb.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		mb.addEnchant(Enchantment.ARROW_DAMAGE, 3, true);
		mb.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
		
		bow.setItemMeta(mb);
		
		ItemMeta ma = arrow.getItemMeta();
		ma.setDisplayName("§3Arrow");
		ma.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		ma.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
		
		arrow.setItemMeta(ma);
		
		p.getInventory().setItem(0, bow);
		p.getInventory().setItem(1, arrow);
	}
}
