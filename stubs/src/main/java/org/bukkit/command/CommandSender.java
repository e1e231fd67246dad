// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean hasPermission(String name);
}
