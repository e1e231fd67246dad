// Stand-in for Bukkit's 1.8.8 API.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
