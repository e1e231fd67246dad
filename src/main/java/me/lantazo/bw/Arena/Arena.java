/*
 * Handles the bwarena admin command for players who hold bw.arena. With no arguments it prints
 * usage; with one to three arguments it dispatches on the first one to set the lobby, create or
 * remove an arena, or set an arena's spawnpoint or max player count. An arena counts as existing
 * when the Arena.<name> config path reads back non-null. Writes go either straight to the plugin
 * config or through ArenaManager's static methods, which save after each change. Unmatched forms
 * return false so Bukkit shows the command's usage.
 */
package me.lantazo.bw.Arena;

import me.lantazo.bw.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Arena implements CommandExecutor, Listener{

	/**
	 * Overwritten by every command call with its sender; world likewise keeps only the world name
	 * of the last create.
	 */
	Player p;
	String world;
	
	/**
	 * Plugin instance whose config holds the lobby and the Arena.<name> entries read and written
	 * below.
	 */
	Main asn;
	public Arena(Main instance){
		asn = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The sender must be a Player. Any other sender is told so before any permission check.
		if(!(sender instanceof Player)){
			sender.sendMessage(Main.prefix + "Only players can use this command.");
			return true;
		}
		p = (Player)sender;

		if(!p.hasPermission("bw.arena")){
			p.sendMessage(Main.perms);
			return true;
		}

		if(args.length == 0){
			p.sendMessage("§c§l------------§7[BowWars]§c§l------------");
			p.sendMessage("§b/bwarena create <name> §7- §3Create new arena.");
			p.sendMessage("§b/bwarena remove <name> §7- §3Remove a arena.");
			p.sendMessage("§b/bwarena maxplayer <arena> <players> §7- §3Set max players.");
			p.sendMessage("§b/bwarena setlobby §7- §3Set the lobby.");
			p.sendMessage("§b/bwarena spawnpoint <arena> §7- §3Set spawnpoint");
			p.sendMessage("§c§l------------§7[BowWars]§c§l------------");
			return true;
		} else if(args.length == 1){
			if(args[0].equalsIgnoreCase("setlobby")){
				// Stored as block coordinates, which are floored, so a player at 10.7, 64.0, -3.2
				// saves X=10, Y=64, Z=-4, with the world name under W.
				int x = p.getLocation().getBlockX();
				int y = p.getLocation().getBlockY();
				int z = p.getLocation().getBlockZ();
				String w = p.getWorld().getName();

				asn.getConfig().set("BW.Lobby.X", x);
				asn.getConfig().set("BW.Lobby.Y", y);
				asn.getConfig().set("BW.Lobby.Z", z);
				asn.getConfig().set("BW.Lobby.W", w);
				asn.saveConfig();

				p.sendMessage(Main.prefix + "Lobby has been set.");
				return true;
			}
		} else if(args.length == 2){
			if(args[0].equalsIgnoreCase("spawnpoint")){
				String arenaName = args[1];

				// The spawnpoint can only be set for an arena already created, since it writes
				// under that arena's path.
				if(asn.getConfig().getString("Arena."+arenaName) == null){
					p.sendMessage(Main.prefix+"Arena doesn't exist.");
					return true;
				}

				ArenaManager.setSpawnpoint(p, arenaName);
				p.sendMessage(Main.prefix+"Spawnpoint for arena§b "+ arenaName+" §3has been set.");
				return true;

			}else if(args.length == 2){
				if(args[0].equalsIgnoreCase("create")){
					String arenaName = args[1];
					world = p.getWorld().getName();

					// Create refuses a name that already reads back; the new arena records the
					// world the player is standing in.
					if(asn.getConfig().getString("Arena."+arenaName) != null){
						p.sendMessage(Main.prefix+"Arena already exist.");
						return true;
					}
					ArenaManager.createNewBowWarsArena(arenaName, world);
					p.sendMessage(Main.prefix+"Arena §b"+arenaName+" §3created.");

					return true;
				} else if(args.length == 2){
					if(args[0].equalsIgnoreCase("remove")){
						String arenaName = args[1];
						if(asn.getConfig().getString("Arena."+arenaName) == null){
							p.sendMessage(Main.prefix+"Arena doesn't exist.");
							return true;
						}
						p.sendMessage(Main.prefix+"Arena §b"+arenaName+" §3removed.");

						ArenaManager.removeBowWarsArena(arenaName);

						return true;
					}
				}
			}
		} else if(args.length == 3){
			if(args[0].equalsIgnoreCase("maxplayer")){
				String arenaName = args[1];
				// A non-numeric third argument shows the usage, before the existence check.
				int maxPlayers;
				try{
					// Integer.valueOf accepts a sign, so zero or negative counts pass through
					// unchanged to ArenaManager.
					maxPlayers = Integer.valueOf(args[2]);
				}catch(NumberFormatException ex){
					return false;
				}

				if(asn.getConfig().getString("Arena."+arenaName) == null){
					p.sendMessage(Main.prefix+"Arena doesn't exist.");
					return true;
				}
				ArenaManager.setArenaMaxPlayers(arenaName, maxPlayers);
				p.sendMessage(Main.prefix+"Max players for arena§b "+ arenaName+" §3has been set to§b "+maxPlayers+" §3players.");

				return true;
			}
		}
		// Reached by a single argument other than setlobby, an unknown subcommand, or four or more
		// arguments.
		return false;
	}
	
}
