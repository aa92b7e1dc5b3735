// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    DARK_AQUA, GOLD, GRAY, GREEN, RED, WHITE
}
