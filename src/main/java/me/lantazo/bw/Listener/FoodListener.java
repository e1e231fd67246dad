/*
 * Cancels every hunger change for players listed in ArrayManager.inGame, so their food level stays
 * fixed while a game lasts.
 */
package me.lantazo.bw.Listener;

import me.lantazo.bw.Manager.ArrayManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodListener implements Listener{
	
	Player p;
	
	@EventHandler
	public void onFoodLevelChange(FoodLevelChangeEvent e){
		
		p = (Player)e.getEntity();
		
		if(ArrayManager.inGame.contains(p.getName())){
			
			e.setCancelled(true);
		}
	}

}
