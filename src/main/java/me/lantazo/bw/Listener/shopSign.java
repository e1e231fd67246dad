/*
 * Turns a sign typed as [BW] over Shop into a coloured shop sign for players allowed to create
 * one. A right-click on a sign that carries those coloured lines opens the shop GUI for a player
 * with the open permission.
 */
package me.lantazo.bw.Listener;

import me.lantazo.bw.Main;
import me.lantazo.bw.GUI.shopGUIInterface;
import me.lantazo.bw.Manager.permissionManager;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class shopSign implements Listener{

	@EventHandler
	public void onSignChange(SignChangeEvent e){
		
		Player p = e.getPlayer();
		
		// Both lines match without regard to case. A player without permission gets the message,
		// and the sign stays as typed.
		if(e.getLine(0).equalsIgnoreCase("[BW]") && e.getLine(1).equalsIgnoreCase("Shop")){
			
			if(!p.hasPermission(permissionManager.createShopSign)){
				
				p.sendMessage(Main.perms);
				return;
			}
			
			e.setLine(0, "§4[§cBW§4]");
			e.setLine(1, "§3Shop");
			p.sendMessage(Main.prefix + "Shop sign created.");
		}
	}
	
	@EventHandler
	public void onSignClick(PlayerInteractEvent e){
		
		Player p = e.getPlayer();
		
		// The action is tested first, so getClickedBlock, which Bukkit leaves null when no block
		// was clicked, is read only on block clicks.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getState() instanceof Sign){
			
			Sign s = (Sign) e.getClickedBlock().getState();
			
			// Only the exact coloured text that onSignChange writes matches, so signs that were
			// never converted do nothing.
			if(s.getLine(0).equals("§4[§cBW§4]") && s.getLine(1).equals("§3Shop")){
				
				if(!p.hasPermission(permissionManager.openShopCommand)){
					
					p.sendMessage(Main.perms);
					return;
				}
				
				shopGUIInterface.setShopItems(p);
			}
		}
	}
}
