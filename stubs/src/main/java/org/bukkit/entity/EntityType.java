// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.entity;

public enum EntityType {
	DROPPED_ITEM, ARROW, PLAYER
}
