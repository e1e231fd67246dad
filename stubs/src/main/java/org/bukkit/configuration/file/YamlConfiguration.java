// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(map);
	}

	/** A missing or empty file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				// Malformed YAML throws in this stub, where Bukkit logs it and returns an empty
				// configuration.
				Map<String, Object> loaded = new Yaml().load(reader);
				if (loaded != null) {
					config.map = loaded;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}
}
