/* Stand-in for the Bukkit API (not the real one): where in a window a click fell. */
package org.bukkit.event.inventory;

public class InventoryType {

    public enum SlotType {
        CONTAINER, OUTSIDE
    }
}
