// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Bukkit's Entity also extends Metadatable.
 */
public interface Entity extends CommandSender {
	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	void remove();

	EntityType getType();
}
