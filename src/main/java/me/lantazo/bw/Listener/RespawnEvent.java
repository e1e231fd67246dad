/*
 * When a player listed in ArrayManager.inGame respawns, it sends them to the config lobby,
 * switches them to survival, restores the inventory and armor saved at join, and removes them from
 * inGame.
 */
package me.lantazo.bw.Listener;

import me.lantazo.bw.Main;
import me.lantazo.bw.Manager.ArrayManager;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnEvent implements Listener{
	
	Main asn;
	
	public RespawnEvent(Main instance){
		this.asn = instance;
	}

	
	
	/**
	 * HIGH priority runs after LOW and NORMAL listeners, so the respawn location set here
	 * overrides theirs.
	 */
	@EventHandler(priority= EventPriority.HIGH)
	public void onRespawn(PlayerRespawnEvent e){
		
		Player p = e.getPlayer();
		
		if(ArrayManager.inGame.contains(p.getName())){
			
			
			int x = asn.getConfig().getInt("BW.Lobby.X");
			int y = asn.getConfig().getInt("BW.Lobby.Y");
			int z = asn.getConfig().getInt("BW.Lobby.Z");

			World w = Bukkit.getServer().getWorld(asn.getConfig().getString("BW.Lobby.W"));

	
			Location hub = new Location(w, x, y, z);

			
			p.teleport(hub);
			p.setGameMode(GameMode.SURVIVAL);
			p.getInventory().setContents(ArrayManager.inventoryContents.get(p.getName()));
			p.getInventory().setArmorContents(ArrayManager.armorContents.get(p.getName()));
			// Setting the respawn location as well as teleporting makes the server place the
			// player at the lobby once the event finishes.
			e.setRespawnLocation(hub);
			// Removed last, so the branch runs once per game and later deaths respawn the player
			// normally.
			ArrayManager.inGame.remove(p.getName());
		}
	}
	
		
}
