// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
	String getName();

	Block getBlockAt(int x, int y, int z);
}
