// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
