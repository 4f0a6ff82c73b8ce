/*
 * Stand-in for the Bukkit API (not the real one): one flat world, bedrock at y 0, stone up to 59,
 * dirt 60 to 62, grass at 63 and air above and below. A block is kept once it has been reached.
 */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Firework;

public class World {

    private final Map<String, Block> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        String key = x + " " + y + " " + z;
        Block block = blocks.get(key);
        if (block == null) {
            block = new Block();
            block.setType(y < 0 || y > 63 ? Material.AIR : y == 0 ? Material.BEDROCK
                    : y < 60 ? Material.STONE : y < 63 ? Material.DIRT : Material.GRASS);
            blocks.put(key, block);
        }
        return block;
    }

    /** Only fireworks are spawned here. */
    public <T> T spawn(Location location, Class<T> type) {
        return type.cast(new Firework(location));
    }
}
