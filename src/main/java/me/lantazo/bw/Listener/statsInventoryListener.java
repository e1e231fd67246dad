/*
 * Cancels every click in any inventory whose title starts with the stats prefix, so those views
 * can only be looked at.
 */
package me.lantazo.bw.Listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class statsInventoryListener implements Listener {

    @EventHandler
    public void onStatsClick(InventoryClickEvent e) {
        if (e.getInventory().getTitle().startsWith("§cStats")) {
            e.setCancelled(true);
        }
    }
}
