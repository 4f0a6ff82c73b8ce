/* Stand-in for the Bukkit API (not the real one): which click it was. */
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT
}
