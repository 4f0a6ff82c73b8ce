/*
 * Holds one two-row confirmation menu, shared by all players, that previews an item before it
 * joins the loot table. DropSeeInventory calls input with the main-hand item and then opens this
 * menu; build must run first, since input and onClick use the manager it creates. Confirming
 * copies the previewed item into a new Drop, stores it in memory and under a fresh random config
 * key, saves, and reopens a refreshed drop list. Cancelling only reopens that list.
 */
package pl.ixvivex.chestloot.inventory;

import java.util.ArrayList;

import org.apache.commons.lang.RandomStringUtils;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import pl.ixvivex.chestloot.Core;
import pl.ixvivex.chestloot.config.Drop;
import pl.ixvivex.chestloot.managers.InventoryManager;

public class DropConfirmAdd {
	private static DropConfirmAdd dropConfirmAdd = new DropConfirmAdd();
	public static DropConfirmAdd getDropConfirmAdd() 
	{
		return dropConfirmAdd;
	}
	private Core core = Core.getCore();
	// Manager class
	private InventoryManager manager;
	// Build confirm inventory
	public void build() 
	{
		// Two rows give slots 0 to 17: slot 4 is the middle of the first row for the preview, and
		// 12 to 14 sit centred in the second.
		manager = new InventoryManager("Confirm add drop", 2);
		manager.setItem(12, Material.WOOL, 1, (byte) 5, "&a&lConfirm");
		manager.setItem(13, Material.BOOK, 1, (byte) 0, "&e&lAre you sure?", "&cIf you click green wool, item will be added to drop");
		manager.setItem(14, Material.WOOL, 1, (byte) 14, "&c&lCancel");
	}
	// Take item and set it in inventory slot
	@SuppressWarnings({"deprecation"})
	public void input(ItemStack item) 
	{
		// A null display name or lore becomes an empty string or list, so later reads of slot 4
		// never see nulls.
		manager.setItem(4, item.getType(), item.getAmount(), item.getData().getData(), item.getItemMeta().getDisplayName() == null ? "" : item.getItemMeta().getDisplayName(), item.getItemMeta().getLore() == null ? new ArrayList<String>():item.getItemMeta().getLore());
	}
	
	@SuppressWarnings({"deprecation"})
	public void onClick(Player player, int slot) 
	{
		if(slot == 12) 
		{
			// Because the menu is shared, this reads whichever item the most recent input call
			// placed in slot 4.
			ItemStack item = manager.getInventory().getItem(4);
			// Generate short random value, so we dont get same
			String key = generateKey();
			// Create drop using data from item and save in data + config
			Drop drop = new Drop();
			drop.setDisplayName(item.getItemMeta().getDisplayName() == null ? "" : item.getItemMeta().getDisplayName());
			drop.setLore(item.getItemMeta().getLore() == null ? new ArrayList<String>() : item.getItemMeta().getLore());
			drop.setCountMax(item.getAmount());
			drop.setMaterial(item.getType());
			drop.setMeta(item.getData().getData());
			
			// The drop is added to the loaded data and written to the config, so it shows now and
			// also survives a reload.
			core.getData().addDrop(drop);
			
			core.getConfig().set("drops." + key + ".displayName", drop.getDisplayName());
			core.getConfig().set("drops." + key + ".lore", drop.getLore());
			core.getConfig().set("drops." + key + ".material", drop.getMaterial().name());
			core.getConfig().set("drops." + key + ".countMax", drop.getCountMax());
			// The byte data value is stored as an int in the config.
			core.getConfig().set("drops." + key + ".meta", (int) drop.getMeta());
			core.getConfig().set("drops." + key + ".key", key);
			
			core.saveConfig();
			
			// Refresh runs before reopening so the new drop's icon is already in the list.
			DropSeeInventory.getDropSeeInventory().refresh();
			
			player.closeInventory();
			DropSeeInventory.getDropSeeInventory().openInventory(player);
		} else if(slot == 14) 
		{
			player.closeInventory();
			DropSeeInventory.getDropSeeInventory().openInventory(player);
		}
	}
	
	/**
	 * Draws 10 alphanumeric characters until no "drops.<key>" section exists yet, so an existing
	 * drop's entry is never overwritten.
	 */
	public String generateKey() 
	{
		String key;
		do {
			key = RandomStringUtils.randomAlphanumeric(10);
		} while (core.getConfig().contains("drops." + key));
		return key;
	}
	// open inventory
	public void openInventory(Player player) 
	{
		player.openInventory(manager.getInventory());
	}
	public String getInventoryName() 
	{
		return manager.getInventory().getName();
	}
}
