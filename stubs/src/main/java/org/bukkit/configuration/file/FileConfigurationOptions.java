// Bukkit API stand-in.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    /**
     * Ignores the value, unlike Bukkit, which records the setting.
     */
    public FileConfigurationOptions copyDefaults(boolean value) { return this; }
}
