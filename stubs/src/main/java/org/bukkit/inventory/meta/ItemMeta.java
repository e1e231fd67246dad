// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/**
 * Bukkit's ItemMeta also extends Cloneable and ConfigurationSerializable.
 */
public interface ItemMeta {
	void setDisplayName(String name);

	void setLore(List<String> lore);

	void addItemFlags(ItemFlag... flags);

	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);
}
