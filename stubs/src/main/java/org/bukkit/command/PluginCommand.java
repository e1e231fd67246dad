// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.command;

public final class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, String usageMessage) {
		super(name, usageMessage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// Unlike Bukkit's, this stub checks no permission or enabled plugin first.
		boolean success = executor.onCommand(sender, this, commandLabel, args);
		if (!success) {
			for (String line : usageMessage.replace("<command>", commandLabel).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return success;
	}
}
