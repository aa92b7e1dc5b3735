// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.LightningStrike;

public interface World {
    Block getHighestBlockAt(int x, int z);
    LightningStrike strikeLightning(Location location);
}
