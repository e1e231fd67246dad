// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Bukkit's Server also extends PluginMessageRecipient and declares many more methods.
 */
public interface Server {
	ConsoleCommandSender getConsoleSender();

	PluginManager getPluginManager();

	World getWorld(String name);

	Player getPlayer(String name);

	OfflinePlayer getOfflinePlayer(String name);

	Inventory createInventory(InventoryHolder owner, int size, String title);

	BukkitScheduler getScheduler();
}
