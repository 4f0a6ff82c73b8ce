/*
 * Stand-in for the Bukkit API (not the real one): a value that a plugin attaches to a block. Only
 * its presence is asked for here, so neither the owner nor the value is kept.
 */
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue {

    public FixedMetadataValue(JavaPlugin owner, Object value) {
    }
}
