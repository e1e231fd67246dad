/*
 * Handles the /bw command for players, choosing a branch by argument count and first word. No
 * arguments prints help, "shop" opens the shop GUI, "leave" restores the inventory and armor that
 * BowWarsManager saved at join and teleports to the lobby, "join <arena>" hands off to
 * BowWarsManager, and "stats <player>" shows kills, deaths and coins from the config in a chest
 * view. The shared state is ArrayManager's inGame list and saved-inventory maps, so "leave"
 * depends on an earlier join having stored that player's contents. Other argument shapes fall
 * through silently.
 */
package me.lantazo.bw.Game;

import java.util.Arrays;

import me.lantazo.bw.GUI.shopGUIInterface;
import me.lantazo.bw.Main;
import me.lantazo.bw.Manager.ArrayManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BowWars implements CommandExecutor, Listener {
	
	Main asn;
	Player p;
	/**
	 * Replaced with a new inventory on each stats command, so it holds only the most recently
	 * built view.
	 */
	public static Inventory stats;
	public static Inventory leaderBoard;

	public BowWars(Main instance){
		
		this.asn = instance;
	}
	
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		
		// Console and command blocks are refused, because every branch below acts on a player's
		// inventory or location.
		if(!(sender instanceof Player)){
			
			sender.sendMessage("§4[§cBW§4]§3 Only players can use this command.");
			return true;
		}
		
		// Instance field overwritten on every call, so it always refers to the current sender.
		p = (Player) sender;
		
		if(args.length == 0){
			
			p.sendMessage("§c§l--------------§7[BowWars]§c§l--------------");
			p.sendMessage("§b/bw join <arena> §7- §3Join a game.");
			p.sendMessage("§b/bw leave §7- §3Leave a game.");
			p.sendMessage("§b/bw stats <player> §7- §3Check player stats.");
			p.sendMessage("§b/bw shop §7- §3Open the shop.");
			p.sendMessage("§c§l--------------§7[BowWars]§c§l--------------");
			return true;
		}else if(args.length == 1){
			
			if(args[0].equalsIgnoreCase("shop")){
				
				if(!p.hasPermission("bw.shop")){
					
					p.sendMessage("§4[§cBW§4]§3 You don't have enough permissions to do this.");
					return true;
				}
				
				shopGUIInterface.setShopItems(p);
				return true;
			}else if(args.length == 1 && args[0].equalsIgnoreCase("leave")){
				
				// The inGame check keeps a player who never joined from having their inventory
				// overwritten by a null saved entry.
				if(!ArrayManager.inGame.contains(p.getName())){
					
					p.sendMessage("§4[§cBW§4]§3 You are not ingame.");
					return true;
				}
				
				ArrayManager.inGame.remove(p.getName());
				p.sendMessage("§4[§cBW§4]§3 You have left the game.");
				p.setGameMode(GameMode.SURVIVAL);
				p.getInventory().clear();
				p.updateInventory();
				// Saved under the player's name by joinBowWarsGame before it cleared the
				// inventory.
				p.getInventory().setContents(ArrayManager.inventoryContents.get(p.getName()));
				p.getInventory().setArmorContents(ArrayManager.armorContents.get(p.getName()));
				
				// Lobby coordinates are read as ints, so a lobby at X 10.7 in the config is stored
				// or read as 10 and the player lands on the block corner; the world comes from
				// BW.Lobby.W by name.
				int x = asn.getConfig().getInt("BW.Lobby.X");
				int y = asn.getConfig().getInt("BW.Lobby.Y");
				int z = asn.getConfig().getInt("BW.Lobby.Z");

				World w = Bukkit.getWorld(asn.getConfig().getString("BW.Lobby.W"));

		
				Location hub = new Location(w, x, y, z);

			
				p.teleport(hub);
				return true;
			}
			
		}else if(args.length == 2){
			
			if(args[0].equalsIgnoreCase("join")){
				
				BowWarsManager.joinBowWarsGame(p, args[1]);
				return true;
			}else if(args.length == 2 && args[0].equalsIgnoreCase("stats")){
				
				if(!p.hasPermission("bw.stats")){
					
					p.sendMessage("§4[§cBW§4]§3 You don't have enough permissions to do this.");
					return true;
				}
				
				// The name is resolved even for players who never joined; missing config keys make
				// getInt return 0, so an unknown name shows 0 kills, 0 deaths and 0 coins.
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
				int coins = asn.getConfig().getInt("Players." + target.getName() + ".Coins");
				int kills = asn.getConfig().getInt("Players." + target.getName() + ".Kills");
				int deaths = asn.getConfig().getInt("Players." + target.getName() + ".Deaths");
				
				// A 27-slot view is three rows of nine, so slots 11, 13 and 15 place the three
				// items in the middle row with one empty slot between each.
				stats = Bukkit.createInventory(null, 27, "§cStats§3 " + target.getName());
				
				ItemStack ikills = new ItemStack(Material.DIAMOND_SWORD);
				ItemStack ideaths = new ItemStack(Material.SKULL_ITEM);
				ItemStack icoins = new ItemStack(Material.EMERALD);
				
				ItemMeta mik = ikills.getItemMeta();
				
				mik.setDisplayName("§b>> §3Kills §b<<");
				mik.setLore(Arrays.asList("§c§l• §4" + kills));
				
				ikills.setItemMeta(mik);
				
				ItemMeta mid = ideaths.getItemMeta();
				
				mid.setDisplayName("§b>> §3Deaths §b<<");
				mid.setLore(Arrays.asList("§c§l• §4" + deaths));
				
				ideaths.setItemMeta(mid);
				
				ItemMeta mic = icoins.getItemMeta();
				
				mic.setDisplayName("§b>> §3Coins §b<<");
				mic.setLore(Arrays.asList("§c§l• §4" + coins));
				
				icoins.setItemMeta(mic);
				
				stats.setItem(11, ikills);
				stats.setItem(13, ideaths);
				stats.setItem(15, icoins);
				
				p.openInventory(stats);
				return true;
			}
		}
		
		// Returning true on every path stops Bukkit from echoing the command's usage text.
		return true;
	}

}
