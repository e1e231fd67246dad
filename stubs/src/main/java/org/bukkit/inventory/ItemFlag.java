// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS, HIDE_POTION_EFFECTS
}
