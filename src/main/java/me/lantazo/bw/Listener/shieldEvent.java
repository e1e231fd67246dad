/*
 * Handles a right click with stained glass by a player whose Shield.Activated flag is set in
 * shopItems. It takes one glass from the held stack and clears the player's Shield entry. It then
 * clears the blocks of one Util.circle set to air and fills another with stained glass around the
 * player. After 60 ticks, three seconds at the normal 20 ticks per second, a scheduled task puts
 * back the block types recorded before the change.
 */
package me.lantazo.bw.Listener;

import java.util.HashMap;
import java.util.List;

import me.lantazo.bw.Main;
import me.lantazo.bw.Utils.Util;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class shieldEvent implements Listener{
	
	Main asn;
	/**
	 * Overwritten on each interact event, so it always refers to the player of the current event.
	 */
	Player p;
	
	public shieldEvent(Main instance){
		
		this.asn = instance;
	}
	
	@EventHandler
	public void onShieldUse(PlayerInteractEvent e){
		
		p = e.getPlayer();
		
		if(asn.shopItems.getBoolean(p.getName() + ".Shield.Activated")){
			
			if(e.getItem() != null && e.getItem().getType() == Material.STAINED_GLASS && (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)){
				
				p.sendMessage("§4[§cBW§4]§3 You activated your shield now, it remove after §b3 §3seconds.");
				// One of the held stack is taken, as the bought shield carries a name and lore.
				ItemStack shield = e.getItem().clone();
				shield.setAmount(1);
				p.getInventory().removeItem(shield);
				p.updateInventory();
				// Clearing the entry makes the Activated flag read false afterwards, so each
				// purchase gives one use.
				asn.shopItems.set(p.getName() + ".Shield", null);
				asn.saveFile();
				
				final HashMap<Location, Material> prevb = new HashMap<Location, Material>();
				final HashMap<Location, Material> prevc = new HashMap<Location, Material>();
				
				List<Location> circs = Util.circle(p, p.getLocation(), 3, 3, true, true, 1);
				List<Location> AIRBLOCKS = Util.circle(p, p.getLocation(), 3, 3, false, true, 1);
				
				// The air set is cleared first and the glass set placed after; each map records a
				// location's previous type before the change so the task can restore it exactly.
				for(Location loc : AIRBLOCKS) {
					
					prevc.put(loc, loc.getBlock().getType());
					loc.getBlock().setType(Material.AIR);
				}
				
				for(Location loc : circs) {
					
					prevb.put(loc, loc.getBlock().getType());
					loc.getBlock().setType(Material.STAINED_GLASS);
				}
				
				// The delay is in server ticks: 60 ticks is three seconds at 20 ticks per second.
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(asn, new Runnable() {
				
				   public void run() {
					   
					   // The glass set is restored before the air set, the reverse of the order in
					   // which they were placed.
					   for(Location loc : circs){
						
							loc.getBlock().setType(prevb.get(loc));
						}
					   
					   for(Location loc : AIRBLOCKS) {
						   
						   loc.getBlock().setType(prevc.get(loc));
					   }
				   }
				
				}, 60L);
			}
		}
	}

}
