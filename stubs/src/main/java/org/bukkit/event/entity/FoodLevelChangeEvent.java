// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * This stub carries no food level, unlike Bukkit's event.
 */
public class FoodLevelChangeEvent extends Event implements Cancellable {
	private final HumanEntity entity;
	private boolean cancel;

	public FoodLevelChangeEvent(HumanEntity entity) {
		this.entity = entity;
	}

	public HumanEntity getEntity() {
		return entity;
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
