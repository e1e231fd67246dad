// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.plugin;

public interface Plugin {
}
