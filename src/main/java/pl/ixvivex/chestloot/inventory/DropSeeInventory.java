/*
 * Shows the loaded drops in a five-row menu and routes its clicks. Slots 0 to 26 hold one icon per
 * drop in list order, slots 27 to 35 are a divider of panes, slot 40 sends the main-hand item to
 * DropConfirmAdd, and slot 44 goes back to ManageInventory. build must run before the other
 * methods; DropConfirmAdd calls refresh again after adding a drop.
 */
package pl.ixvivex.chestloot.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import pl.ixvivex.chestloot.Core;
import pl.ixvivex.chestloot.config.Drop;
import pl.ixvivex.chestloot.managers.InventoryManager;

public class DropSeeInventory {
	private static DropSeeInventory dropSeeInventory = new DropSeeInventory();
	public static DropSeeInventory getDropSeeInventory() 
	{
		return dropSeeInventory;
	}
	
	private Core core = Core.getCore();
	private InventoryManager manager;
	
	public void build() 
	{
		manager = new InventoryManager("Chests Drop", 5);
		refresh();
		for(int i = 27; i < 36; i++) 
		{
			manager.setItem(i, Material.STAINED_GLASS_PANE, 1, (byte) 4, " ", " ");
		}
		manager.setItem(44, Material.BARRIER, 1, (byte) 0, "&c&lGo back", "&7Go to the previous menu");
		manager.setItem(40, Material.ANVIL, 1, (byte) 0, "&a&lAdd new item", "&7Add new item to the drop", "&eTake item you want to add to your main hand");
	}
	// Refresh drop (set new items)
	public void refresh() 
	{
		int index = 0;
		for(Drop drop : core.getData().getDrops()) 
		{
			// Only the first 27 drops get icons; with 30 drops, indexes 27 to 29 are skipped so
			// the divider row is never overwritten.
			if(index > 26) {
				break;
			}
			// The lore shows each stored field, and an empty display name is listed as "None".
			manager.setItem(index, drop.getMaterial(), drop.getCountMax(), drop.getMeta(), drop.getDisplayName(), "&7Material: &c" + drop.getMaterial(), "&7Displayname: &c" +( drop.getDisplayName().isEmpty() ? "None" : drop.getDisplayName()), "&7Max count: &c" + drop.getCountMax(), "&7Metadata: &c" + drop.getMeta());
			index++;
		}
	}
	
	public void onClick(Player player, int slot, ClickType click) 
	{
		if(slot == 44) 
		{
			player.closeInventory();
			ManageInventory.getManageInventory().openInventory(player);
		} else if(slot == 40)
		{
			ItemStack item = player.getInventory().getItemInMainHand();
			// An empty hand does nothing, so the confirm menu never previews air.
			if(item == null || item.getType().equals(Material.AIR)) {
				return;
			}
			DropConfirmAdd.getDropConfirmAdd().input(item);
			player.closeInventory();
			DropConfirmAdd.getDropConfirmAdd().openInventory(player);
		}
	}
	// match slot with drop item
	public Drop matchDrop(int slot) 
	{
		// The slot doubles as the list index because refresh fills slots from 0 upward in the
		// list's order.
		return core.getData().getDrops().get(slot);
	}
	
	public void openInventory(Player player) 
	{
		player.openInventory(manager.getInventory());
	}
	public String getInventoryName() 
	{
		return manager.getInventory().getName();
	}
}
