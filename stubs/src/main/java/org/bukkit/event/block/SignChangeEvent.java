// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * This stub carries no block, unlike Bukkit's event, which offers getBlock.
 */
public class SignChangeEvent extends Event implements Cancellable {
	private final Player player;
	private final String[] lines;
	private boolean cancel;

	public SignChangeEvent(Player player, String[] lines) {
		this.player = player;
		this.lines = lines;
	}

	public Player getPlayer() {
		return player;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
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
