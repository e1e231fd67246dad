// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.inventory;

/** The inventory a player has open. */
public abstract class InventoryView {
}
