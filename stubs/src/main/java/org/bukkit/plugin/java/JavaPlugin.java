// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Unlike Bukkit's JavaPlugin, saveConfig prints a failed write's stack trace instead of logging
 * it, and getLogger returns a plain named Logger.
 */
public abstract class JavaPlugin implements Plugin {
	private File dataFolder;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	/** Called by the server before onEnable, with the commands of plugin.yml. */
	public final void init(File dataFolder, Map<String, PluginCommand> commands) {
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Logger getLogger() {
		return Logger.getLogger(getClass().getName());
	}
}
