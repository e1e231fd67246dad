// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
	Material getType();

	void setType(Material type);

	BlockState getState();
}
