// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/**
 * Bukkit's HumanEntity extends LivingEntity rather than Entity directly.
 */
public interface HumanEntity extends Entity {
	PlayerInventory getInventory();

	void setGameMode(GameMode mode);

	InventoryView openInventory(Inventory inventory);

	void closeInventory();
}
