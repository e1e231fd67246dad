// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.enchantments;

public abstract class Enchantment {
	/**
	 * Bukkit builds these constants with numeric ids; this stub has none.
	 */
	public static final Enchantment ARROW_DAMAGE = new Enchantment() {
		@Override
		public String getName() {
			return "ARROW_DAMAGE";
		}
	};
	public static final Enchantment ARROW_INFINITE = new Enchantment() {
		@Override
		public String getName() {
			return "ARROW_INFINITE";
		}
	};

	public abstract String getName();
}
