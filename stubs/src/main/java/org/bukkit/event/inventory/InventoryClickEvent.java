// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event implements Cancellable {
	private final HumanEntity whoClicked;
	private final Inventory inventory;
	private final int rawSlot;
	private final int slot;
	private boolean cancel;

	public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, int rawSlot, int slot) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.rawSlot = rawSlot;
		this.slot = slot;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	/** The top inventory of the clicked view. */
	public Inventory getInventory() {
		return inventory;
	}

	/** The slot in the whole view: the top inventory's slots come first, then the player's own. */
	public int getRawSlot() {
		return rawSlot;
	}

	/** The slot in the inventory that was clicked. */
	public int getSlot() {
		return slot;
	}

	@Override
	public boolean isCancelled() {
		return cancel;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}
}
