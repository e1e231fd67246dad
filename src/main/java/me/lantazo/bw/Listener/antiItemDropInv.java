package me.lantazo.bw.Listener;

import me.lantazo.bw.Manager.ArrayManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ItemSpawnEvent;

public class antiItemDropInv implements Listener{

	@EventHandler
    public void onItemSpawn(ItemSpawnEvent event) {
		
		// Dropped items are removed while an inGame entry is an online player. The return ends
		// the scan at the first such entry.
		for(String ingamePlayers : ArrayManager.inGame) {
	    	
	    	if(Bukkit.getPlayer(ingamePlayers) != null) {
	    		
	    		if(event.getEntityType() == EntityType.DROPPED_ITEM) {
	    			
	    			event.getEntity().remove();
	    		}
	    		return;
	    	}
	    }

	}
}
