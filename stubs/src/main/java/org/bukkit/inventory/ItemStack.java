// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stacks in this stub compare by identity, unlike Bukkit's, which compare type, amount, durability
 * and meta.
 */
public class ItemStack implements Cloneable {
	private final Material type;
	private int amount;
	private final short durability;
	private Meta meta = new Meta();

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	/**
	 * Returns the live meta, so edits take effect without setItemMeta; Bukkit hands out a copy
	 * that must be set back.
	 */
	public ItemMeta getItemMeta() {
		return meta;
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = (Meta) itemMeta;
		return true;
	}

	/** A shallow copy: the copy shares this stack's meta. */
	@Override
	public ItemStack clone() {
		try {
			return (ItemStack) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	/** The material, amount, and the display name, lore and enchantments where set. */
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(type + " x" + amount);
		if (meta.name != null) {
			s.append("\n    name: ").append(meta.name);
		}
		for (String line : meta.lore) {
			s.append("\n    lore: ").append(line);
		}
		for (Map.Entry<Enchantment, Integer> e : meta.enchants.entrySet()) {
			s.append("\n    enchant: ").append(e.getKey().getName()).append(" ").append(e.getValue());
		}
		return s.toString();
	}

	private static class Meta implements ItemMeta {
		String name;
		List<String> lore = new ArrayList<>();
		Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

		@Override
		public void setDisplayName(String name) {
			this.name = name;
		}

		@Override
		public void setLore(List<String> lore) {
			this.lore = new ArrayList<>(lore);
		}

		@Override
		public void addItemFlags(ItemFlag... flags) {
			// Flags only change what a client shows.
		}

		@Override
		public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
			return enchants.put(ench, level) == null;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Meta && Objects.equals(name, ((Meta) o).name) && lore.equals(((Meta) o).lore) && enchants.equals(((Meta) o).enchants);
		}

		@Override
		public int hashCode() {
			return Objects.hash(name, lore, enchants);
		}
	}
}
