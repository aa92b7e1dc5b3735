/*
 * A Bukkit plugin that, while the "enabled" config flag is set, teleports joining players who lack
 * vm.rtp, and every respawning player, to a random surface spot inside a configured rectangle of
 * one world, then strikes lightning there. The corner coordinates and world name sit in fields
 * that are first read when the plugin object is constructed and are read again by the reload
 * subcommand. The join and respawn handlers share those fields and the randX/randZ fields. The
 * /wasteland command prints info or help, flips the enabled flag and reloads the config.
 */
package us.jalrino;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Wasteland extends JavaPlugin implements Listener {
    public void onEnable() {
        // Writes the bundled default config.yml to disk only if none exists yet, and merges any
        // missing default keys into the loaded config.
        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
        // Resolves the world object from the name the field initializer read, so both handlers can
        // teleport into it.
        world = getServer().getWorld(worldName);
        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info("Chooping wood....");
        getLogger().info("Getting dirt....");
        getLogger().info("Killing it....");
        getLogger().info("Wasteland configuration loaded.");
    }
        
    public void onDisable() {
        getLogger().info("Wasteland configuration has been unloaded.");
    }
        
    /**
     * Corners may be given in either order, because the handlers take the absolute difference and
     * the smaller value of each pair.
     */
    int x1 = getConfig().getInt("locations.x1");
    int z1 = getConfig().getInt("locations.z1");
    int x2 = getConfig().getInt("locations.x2");
    int z2 = getConfig().getInt("locations.z2");
        
    String worldName = getConfig().getString("world");
    World world;
    /**
     * Scratch coordinates that each teleport overwrites. The join and respawn handlers both write
     * them.
     */
    int randX = 0;
    int randZ = 0;
        
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
            
        // The permission check runs before the label is examined, so a sender without vm.wasteland
        // gets only this message for any command routed here.
        if (!sender.hasPermission("vm.wasteland")) {
            sender.sendMessage(ChatColor.RED + "You don't have permission to use this command.");
            return true;            
        }
            
        if(label.equalsIgnoreCase("wasteland")) {
                
            // Only zero or one argument produces output. Two or more arguments fall through
            // silently.
            if (args.length == 0) {
                sender.sendMessage(ChatColor.GRAY + "-----------------------------------------------------");                    
                sender.sendMessage(ChatColor.RED + "Wasteland Plugin by mapleFox");
                sender.sendMessage("                  ");
                sender.sendMessage(ChatColor.DARK_AQUA + "/wasteland help" + ChatColor.WHITE + " for plugin help.");
            }
                
            if (args.length == 1) {
                    
                if (args[0].equalsIgnoreCase("help")) {
                    sender.sendMessage(ChatColor.GRAY + "-----------------------------------------------------");                    
                    sender.sendMessage(ChatColor.GOLD + "Plugin commands: ");
                    sender.sendMessage(ChatColor.DARK_AQUA + "/wasteland help" + ChatColor.WHITE + ": Displays the help message.");
                    sender.sendMessage(ChatColor.DARK_AQUA + "/wasteland enable" + ChatColor.WHITE + ": Enables the plugin for use.");
                    sender.sendMessage(ChatColor.DARK_AQUA + "/wasteland disable" + ChatColor.WHITE + ": Disables the plugin for.. reasons you have. :(");
                    sender.sendMessage(ChatColor.DARK_AQUA + "/wasteland reload" + ChatColor.WHITE + ": Reload the plugin's configuration.");
                    sender.sendMessage(ChatColor.DARK_AQUA + "/wasteland set" + ChatColor.WHITE + ": Set the location/area the plugin uses.");
                }
                    
                if (args[0].equalsIgnoreCase("enable")) {
                    // Changes only the in-memory config. A later reload replaces it with whatever
                    // the file on disk says.
                    getConfig().set("enabled", true);
                    sender.sendMessage(ChatColor.GOLD + "Wasteland: " + ChatColor.GREEN + "Plugin enabled.");
                }
                    
                if (args[0].equalsIgnoreCase("disable")) {
                    getConfig().set("enabled", false);
                    sender.sendMessage(ChatColor.GOLD + "Wasteland: " + ChatColor.RED + "Plugin disabled.");
                }
                    
                if (args[0].equalsIgnoreCase("reload")) {
                    // The file is re-read first so the field assignments below see new values. The
                    // world is looked up again because its name may have changed.
                    reloadConfig();
                    x1 = getConfig().getInt("locations.x1");
                    z1 = getConfig().getInt("locations.z1");
                    x2 = getConfig().getInt("locations.x2");
                    z2 = getConfig().getInt("locations.z2");
                    worldName = getConfig().getString("world");
                    world = getServer().getWorld(worldName);
                    sender.sendMessage(ChatColor.GOLD + "Wasteland: " + ChatColor.GREEN + "Configuration reloaded.");
                }
                    
            }
        }
        else {
            sender.sendMessage("Invalid command");
        }
        // Every path that reaches here returns false, which makes Bukkit also send the command's
        // usage text from plugin.yml.
        return false;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        if (getConfig().getBoolean("enabled")) {
            final Player player = event.getPlayer();
            // Players holding vm.rtp are exempt from the join teleport.
            if (!player.hasPermission("vm.rtp")) {
                final Random randLocation = new Random();
                player.sendMessage(ChatColor.GRAY + "-----------------------------------------------------");
                player.sendMessage(" ");
                player.sendMessage(" ");
                player.sendMessage(ChatColor.RED + "                    TELEPORTING TO WASTELAND..");
                player.sendMessage(" ");
                player.sendMessage(" ");
                // For example, x1=100 and x2=-50 give nextInt(150), so 0..149, plus -50, which
                // lands in -50..99. The larger corner is never chosen. Equal corners pass 0 to
                // nextInt, which throws IllegalArgumentException.
                randX = randLocation.nextInt(Math.abs(x2 - x1)) + Math.min(x1, x2);
                randZ = randLocation.nextInt(Math.abs(z2 - z1)) + Math.min(z1, z2);
                // Reusing the player's location keeps their yaw and pitch. Only the world and
                // coordinates are replaced.
                final Location location = player.getLocation();
                location.setWorld(world);
                location.setX(randX);
                location.setZ(randZ);
                // Y is the top non-air block at that column, so the player stands on the surface
                // block's level.
                location.setY(world.getHighestBlockAt(randX, randZ).getY());
                player.teleport(location);
                world.strikeLightning(location);
            }
            }
        }
    
    @EventHandler
        public void onDeath(PlayerRespawnEvent event) {
            // The enabled flag is checked when the respawn event fires, not when the delayed task
            // runs.
            if (getConfig().getBoolean("enabled")) {
        final Player player = event.getPlayer();
        // Declared final so the anonymous Runnable below can capture it along with the player.
        final Random randRespawn = new Random();
        // Run one second later so the respawn has finished before teleporting
        this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                @Override
                public void run() {
            player.sendMessage(ChatColor.GRAY + "-----------------------------------------------------");
            player.sendMessage(" ");
            player.sendMessage(" ");
            player.sendMessage(ChatColor.RED + "                       YOU DIED! RESPAWNING..");
            player.sendMessage(" ");
            player.sendMessage(" ");
                    // Uses the same range formula as the join handler, with the same zero-width
                    // exception if the corners are equal.
                    randX = randRespawn.nextInt(Math.abs(x2 - x1)) + Math.min(x1, x2);
                    randZ = randRespawn.nextInt(Math.abs(z2 - z1)) + Math.min(z1, z2);
            Location location = player.getLocation();
            location.setWorld(world);
            location.setX(randX);
            location.setZ(randZ);
            location.setY(world.getHighestBlockAt(randX, randZ).getY());
            player.teleport(location);
            // Reads the location after the teleport, so the strike hits the player's new position.
            world.strikeLightning(player.getLocation());
                }
        }, 20L);
    }
    }
}
