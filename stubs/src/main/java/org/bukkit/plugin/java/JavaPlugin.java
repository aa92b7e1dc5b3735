// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    public static Server nextServer;
    public static File nextDataFolder;
    /**
     * The server and data folder are taken from the static fields at construction, so those fields
     * must be set first; Bukkit instead supplies them through its plugin class loader.
     */
    private final Server server = nextServer;
    private final File configFile = new File(nextDataFolder, "config.yml");
    private FileConfiguration config;

    public Server getServer() { return server; }
    public Logger getLogger() { return Logger.getLogger(configFile.getParentFile().getName()); }
    public void onEnable() { }
    public void onDisable() { }
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration();
        try {
            config.load(defaults());
            if (configFile.exists()) {
                config.load(new FileInputStream(configFile));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private InputStream defaults() {
        return getClass().getClassLoader().getResourceAsStream("config.yml");
    }

    public void saveDefaultConfig() {
        try {
            if (!configFile.exists()) {
                configFile.getParentFile().mkdirs();
                Files.copy(defaults(), configFile.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
