// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerRespawnEvent {
    private final Player player;

    /**
     * Unlike Bukkit's constructor, this one takes no respawn location.
     */
    public PlayerRespawnEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() { return player; }
}
