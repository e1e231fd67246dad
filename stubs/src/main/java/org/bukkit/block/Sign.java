// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.block;

public interface Sign extends BlockState {
	String getLine(int index);
}
