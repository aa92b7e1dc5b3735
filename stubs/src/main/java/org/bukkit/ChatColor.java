// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    DARK_AQUA, GOLD, GRAY, GREEN, RED, WHITE;

    public String toString() {
        return "\u00A7" + "367acf".charAt(ordinal());
    }
}
