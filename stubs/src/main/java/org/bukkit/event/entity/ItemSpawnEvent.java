// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * This stub has no getLocation, which Bukkit's event offers.
 */
public class ItemSpawnEvent extends Event implements Cancellable {
	private final Item entity;
	private boolean cancel;

	public ItemSpawnEvent(Item entity) {
		this.entity = entity;
	}

	public Item getEntity() {
		return entity;
	}

	public EntityType getEntityType() {
		return entity.getType();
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
