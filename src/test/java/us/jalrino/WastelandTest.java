/*
 * Runs the plugin from target/classes on a fresh StandInServer for each test, then checks what one
 * player is told and where they land. Every join clears the message list. Each && chain therefore
 * checks replies and teleports before its next join, and reply returns every message since the
 * last join as one list string.
 */
package us.jalrino;

import static org.junit.Assert.*;

import java.io.File;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.junit.*;
import stubs.StandInServer;

public class WastelandTest implements CommandSender {
    /**
     * This is where the test expects the plugin to save its settings. It is deleted before each
     * test so the defaults are written again.
     */
    private final File config = new File("target/Wasteland/config.yml");
    private StandInServer server;

    @Before
    public void load() throws Exception {
        config.delete();
        server = new StandInServer(new File("target/classes"));
    }

    /**
     * True when the join sent the player nothing, which the tests treat as no teleport.
     */
    private boolean stays(String... permissions) throws Exception {
        server.join("alice", permissions);
        return server.messages.isEmpty();
    }

    private String reply(String label, String... args) {
        server.command(label, args);
        return server.messages.toString();
    }

    private boolean teleported(String announcement) {
        Location at = server.getLocation();
        return at.getX() >= -1000 && at.getX() < 1000 && at.getZ() >= -1000 && at.getZ() < 1000
                && at.getY() == server.getHighestBlockAt((int) at.getX(), (int) at.getZ()).getY()
                && at.getX() == server.strike.getX() && at.getZ() == server.strike.getZ()
                && server.messages.toString().contains(announcement);
    }

    @Test
    public void joinTeleportsUnlessExempt() throws Exception {
        // teleported runs before the exempt join, because that join clears the messages it reads.
        assertTrue(!stays() && teleported("TELEPORTING TO WASTELAND") && stays("vm.rtp"));
    }

    @Test
    public void respawnTeleportsAfterASecond() throws Exception {
        stays("vm.rtp");
        server.call(new PlayerRespawnEvent(server));
        // After 19 ticks nothing may have happened yet. The teleport must come at tick 20, one
        // second at 20 ticks per second.
        server.advance(19);
        assertTrue(server.messages.isEmpty());
        server.advance(1);
        assertTrue(teleported("YOU DIED! RESPAWNING"));
    }

    @Test
    public void configIsSavedAndCommandsApplyToTheNextJoin() throws Exception {
        assertTrue(config.exists());
        stays("vm.rtp", "vm.wasteland");
        java.nio.file.Files.write(config.toPath(), "{enabled: false, locations: {x1: 5, x2: 6}}".getBytes());
        assertTrue(reply("wasteland", "reload").contains("Configuration reloaded.") && stays("vm.wasteland"));
        // With x1 set to 5 and x2 set to 6, the test expects the player to land at x 5.
        assertTrue(reply("wasteland", "enable").contains("Plugin enabled.") && !stays("vm.wasteland")
                && server.getLocation().getX() == 5);
        assertTrue(reply("wasteland", "disable").contains("Plugin disabled.") && stays("vm.wasteland"));
    }

    @Test
    public void commandsAnswerThenShowTheUsage() throws Exception {
        stays("vm.rtp");
        // Without vm.wasteland the reply must be a single message, with no comma, so no usage line
        // follows it.
        assertTrue(reply("wasteland", "help").matches("\\[[^,]*have permission[^,]*]"));
        stays("vm.rtp", "vm.wasteland");
        // The final ] closes the list string and is not part of the usage text.
        String usage = "/wasteland [help|enable|disable|reload]]";
        assertTrue(reply("wasteland").endsWith("help., " + usage));
        assertTrue(reply("wasteland", "help").endsWith("uses., " + usage));
        assertTrue(reply("wasteland:wasteland").contains("Invalid command"));
        // This is called directly instead of through command(), so no usage is appended even if it
        // returns false.
        server.plugin.onCommand(this, null, "wasteland", new String[0]);
        assertTrue(server.messages.toString().endsWith("help.]"));
    }

    /**
     * Puts the test's own messages into the player's list, so the direct call above can be read
     * from the same list.
     */
    public void sendMessage(String message) { server.messages.add(message); }
    public boolean hasPermission(String name) { return true; }
}
