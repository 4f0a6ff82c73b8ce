/*
 * Stand-in for the Bukkit API (not the real one): a left click on a slot of the open window. Its raw
 * slots number the window's own slots first, then the player's inventory below it.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {

    /** The slot number of a click outside the window. */
    public static final int OUTSIDE = -999;

    private final Player player;
    private final Inventory inventory;
    private final int slot;

    public InventoryClickEvent(Player player, Inventory inventory, int slot) {
        this.player = player;
        this.inventory = inventory;
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return player;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getRawSlot() {
        return slot;
    }

    public InventoryType.SlotType getSlotType() {
        return slot == OUTSIDE ? InventoryType.SlotType.OUTSIDE : InventoryType.SlotType.CONTAINER;
    }

    public ClickType getClick() {
        return ClickType.LEFT;
    }
}
