// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.inventory;

import java.util.HashMap;

/**
 * Bukkit's Inventory also extends Iterable over ItemStack.
 */
public interface Inventory {
	String getTitle();

	void setItem(int index, ItemStack item);

	ItemStack[] getContents();

	void setContents(ItemStack[] items);

	void clear();

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	HashMap<Integer, ItemStack> removeItem(ItemStack... items);
}
