// Bukkit server stand-in, with one world and one player.
package stubs;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler, World, Player {
    public final JavaPlugin plugin;
    public List<String> messages;
    public Location strike;
    private final Map<String, Object> description;
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Runnable, Long> tasks = new HashMap<>();
    private long tick;
    private String name;
    private List<String> permissions;
    private Location location;

    public StandInServer(File jar) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin.nextServer = this;
        JavaPlugin.nextDataFolder = new File(jar.getAbsoluteFile().getParent(), (String) description.get("name"));
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.onEnable();
    }

    public World getWorld(String name) { return plugin != null && "world".equals(name) ? this : null; }
    public PluginManager getPluginManager() { return this; }
    public BukkitScheduler getScheduler() { return this; }
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
    /**
     * Heights come from x and z alone, 56 to 72, unlike Bukkit, which reads the world's terrain.
     */
    public Block getHighestBlockAt(int x, int z) { return () -> 64 + (x + z) % 9; }
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public Location getLocation() { return location.clone(); }

    /**
     * Only records the spot and returns an empty strike; Bukkit spawns lightning in the world.
     */
    public LightningStrike strikeLightning(Location location) {
        strike = location.clone();
        System.out.println("Lightning at " + location.getX() + " " + location.getY() + " " + location.getZ());
        return new LightningStrike() { };
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    /**
     * Always succeeds, unlike Bukkit, which returns false when, for example, the teleport event is
     * cancelled.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public void call(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public void join(String name, String... permissions) throws Exception {
        this.name = name;
        this.permissions = Arrays.asList(permissions);
        messages = new ArrayList<>();
        location = new Location(this, 0, 64, 0);
        call(new PlayerJoinEvent(this));
    }

    public void command(String label, String... args) {
        String command = label.substring(label.indexOf(':') + 1);
        Object usage = ((Map<?, Map<?, ?>>) description.get("commands")).get(command).get("usage");
        if (!plugin.onCommand(this, new Command(), label, args)) {
            sendMessage(usage.toString().replace("<command>", label));
        }
    }

    /**
     * Returns the number of pending tasks as the id, and scheduling the same task again only moves
     * its time; Bukkit gives each call its own id.
     */
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.put(task, tick + delay);
        return tasks.size();
    }

    public void advance(long ticks) {
        tick += ticks;
        for (Runnable task : new ArrayList<>(tasks.keySet())) {
            if (tasks.get(task) <= tick) {
                tasks.remove(task);
                task.run();
            }
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args[0]));
        for (Scanner input = new Scanner(System.in); input.hasNextLine(); server.advance(20)) {
            String[] words = input.nextLine().split(" /?");
            String[] rest = Arrays.copyOfRange(words, 2, words.length);
            if (words[0].equals("join")) {
                server.join(words[1], rest);
            } else if (words[0].equals("respawn")) {
                server.call(new PlayerRespawnEvent(server));
            } else {
                server.command(words[1], rest);
            }
        }
        server.advance(Integer.MAX_VALUE);
        server.plugin.onDisable();
    }
}
