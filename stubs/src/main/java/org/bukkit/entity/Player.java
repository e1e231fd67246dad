// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.projectiles.ProjectileSource;

public interface Player extends HumanEntity, OfflinePlayer, ProjectileSource {
	/**
	 * Bukkit inherits this from Damageable.
	 */
	void setHealth(double health);

	void updateInventory();
}
