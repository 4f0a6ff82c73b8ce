package pl.ixvivex.chestloot.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

import pl.ixvivex.chestloot.inventory.DropConfirmAdd;
import pl.ixvivex.chestloot.inventory.DropSeeInventory;
import pl.ixvivex.chestloot.inventory.ManageInventory;
import pl.ixvivex.chestloot.utils.ChatUtil;

/**
 * Sends clicks in plugin menus to their handler, matched by window title.
 */
public class InventoryClick implements Listener {

	@EventHandler
	public void onClick(InventoryClickEvent event) 
	{
		// Get variables
		Player player = (Player) event.getWhoClicked();
		Inventory inventory = event.getInventory();
		// Ignore clicks outside the inventory window
		if(event.getSlotType().equals(InventoryType.SlotType.OUTSIDE)) 
			return;
		
		// Menus get the raw slot: their own slots come first and the player's inventory below comes
		// after them, so a click there matches no button; it stays cancelled, so no item moves
		// between the menu and the player's inventory
		// If inventory name is equal ManageInventory name
		if(inventory.getName().equalsIgnoreCase(ChatUtil.color(ManageInventory.getManageInventory().getInventoryName()))) 
		{
			// Cancel click, we don't want it
			event.setCancelled(true);
			// Run on click event
			ManageInventory.getManageInventory().onClick(player, event.getRawSlot());
		} else if(inventory.getName().equalsIgnoreCase(ChatUtil.color(DropSeeInventory.getDropSeeInventory().getInventoryName()))) 
		{
			// Cancel click, we don't want it
			event.setCancelled(true);
			// Run on click event
			DropSeeInventory.getDropSeeInventory().onClick(player, event.getRawSlot(), event.getClick());
		} else if(inventory.getName().equalsIgnoreCase(ChatUtil.color(DropConfirmAdd.getDropConfirmAdd().getInventoryName()))) {
			// Cancel click, we don't want it
			event.setCancelled(true);
			// Run on click event
			DropConfirmAdd.getDropConfirmAdd().onClick(player, event.getRawSlot());
		}
	}
}
