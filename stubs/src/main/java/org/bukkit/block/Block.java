/*
 * Stand-in for the Bukkit API (not the real one): a block of the world, keeping its type, the
 * plugin's metadata and, while it is a chest, that chest's inventory.
 */
package org.bukkit.block;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public class Block {

    private final Map<String, FixedMetadataValue> metadata = new HashMap<>();
    private Material type;
    private Inventory inventory;

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        inventory = type == Material.CHEST ? new Inventory(27, "Chest") : null;
    }

    public BlockState getState() {
        return type == Material.CHEST ? new Chest(this, inventory) : new BlockState(this);
    }

    public void setMetadata(String key, FixedMetadataValue value) {
        metadata.put(key, value);
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    public void removeMetadata(String key, JavaPlugin owner) {
        metadata.remove(key);
    }

    /** Turns the block into air and drops what it held. */
    public void breakNaturally() {
        if (inventory != null) {
            for (ItemStack item : inventory.getContents()) {
                if (item != null) {
                    Bukkit.getServer().print("[drop] " + item);
                }
            }
        }
        setType(Material.AIR);
    }
}
