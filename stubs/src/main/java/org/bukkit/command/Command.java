// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.command;

public abstract class Command {
	private final String name;
	protected String usageMessage;

	/**
	 * Bukkit's fuller constructor also takes a description and aliases.
	 */
	protected Command(String name, String usageMessage) {
		this.name = name;
		this.usageMessage = usageMessage;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
}
