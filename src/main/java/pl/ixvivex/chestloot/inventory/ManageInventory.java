/*
 * Main admin menu and the chat step that spawns chests. Clicking slot 13 closes the menu, starts a
 * repeating reminder for the player and records SPAWN_CHEST in core.actions; ChatListener then
 * passes that player's next chat message to execute. execute parses it as a count for
 * ChestManager.spawn, removes the player's task and action entries, and reopens this menu. The
 * tasks and actions maps on Core, keyed by player UUID, are shared with the chat and quit
 * listeners.
 */
package pl.ixvivex.chestloot.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import pl.ixvivex.chestloot.Core;
import pl.ixvivex.chestloot.enums.ActionType;
import pl.ixvivex.chestloot.managers.ChestManager;
import pl.ixvivex.chestloot.managers.InventoryManager;
import pl.ixvivex.chestloot.utils.ChatUtil;
import pl.ixvivex.chestloot.utils.TitleUtil;

public class ManageInventory {
	private static ManageInventory manageInventory = new ManageInventory();
	public static ManageInventory getManageInventory() 
	{
		return manageInventory;
	}
	
	private Core core = Core.getCore();
	private InventoryManager manager;

	public void build() 
	{
		// Four rows give slots 0 to 35; only slots 13 and 21 have click handling below.
		manager = new InventoryManager("Chest Manager", 4);
				manager.setItem(13, Material.CHEST, 1, (byte) 0, "&a&lSpawn chests", "&7Click to spawn chest");
				manager.setItem(21, Material.REDSTONE, 1, (byte) 0, "&c&lChest Drop", "&7Click to manage drop", "&eYoiu can modify and see current drop");
				manager.setItem(22, Material.QUARTZ, 1, (byte) 0, "&c&lEffects", "&7Click to manage effects");
				manager.setItem(23, Material.BEDROCK, 1, (byte) 0, "&c&lReload config", "&7Click to reload config");
	}
	
	public void openInventory(Player player) 
	{
		player.openInventory(manager.getInventory());
	}
	
	public String getInventoryName() 
	{
		return manager.getInventory().getName();
	}
	// It runs when player clicks in inventory around this inventory name
	public void onClick(Player player, int slot) 
	{
		if(slot == 13) 
		{
			// If player already in action then cancel this click
			if(Core.getCore().actions.containsKey(player.getUniqueId()))
				return;
			
			player.closeInventory();

			//Little trick to not always create new object 
			if(!core.tasks.containsKey(player.getUniqueId())) 
			{
				// The task runs at once and then every 100 ticks, so the title, which lasts 120
				// ticks with its fades, is resent before it fades, until execute or the quit
				// listener cancels it.
				core.tasks.put(player.getUniqueId(), new BukkitRunnable() {
					
					@Override
					public void run() {
						player.sendMessage(ChatUtil.color(core.getData().getMessages().getGui_spawn_chest_subtitle()));
						TitleUtil
						.getTitleUtil()
						.sendTitle(
								player, 
								ChatUtil.color(core.getData().getMessages().getGui_spawn_chest_title()),
								ChatUtil.color(core.getData().getMessages().getGui_spawn_chest_subtitle()), 10, 100, 10);
					}
				}.runTaskTimerAsynchronously(core, 0, 100));
			}
			// Add player to actions and wait for his message
			Core.getCore().actions.put(player.getUniqueId(), ActionType.SPAWN_CHEST);
		} else if(slot == 21) 
		{
			player.closeInventory();
			DropSeeInventory.getDropSeeInventory().openInventory(player);
		}
	}
	// It runs when player sends message to game, and his uuid is in action list
	public void execute(Player player, String message, ActionType type) 
	{
		if(type.equals(ActionType.SPAWN_CHEST)) 
		{
			// A blank title with 1-tick timings replaces the reminder still on screen.
			TitleUtil.getTitleUtil().sendTitle(player, "", "", 1, 1, 1);
			int count = 0;
			// "cancel" is checked in any letter case before parsing, so it ends the action without
			// spawning anything.
			if(message.equalsIgnoreCase("cancel")) 
			{
				core.tasks.get(player.getUniqueId()).cancel();
				core.tasks.remove(player.getUniqueId());
				core.actions.remove(player.getUniqueId());
				player.sendMessage(ChatUtil.color("&7Cancelled!"));
				openInventory(player);
				return;
			}
			try {
				// A non-number such as "abc" throws NumberFormatException, a subclass of
				// IllegalArgumentException, so it lands in the catch below.
				count = Integer.parseInt(message);
				ChestManager.getChestManager().spawn(player, count);
			} catch(IllegalArgumentException ex) {
				player.sendMessage(ChatUtil.color(Core.getCore().getData().getMessages().getArgument_invalid()));
			} finally 
			{
				// The finally block runs on success and failure alike, so any single chat reply
				// ends the action and stops the reminder.
				core.tasks.get(player.getUniqueId()).cancel();
				core.tasks.remove(player.getUniqueId());
				core.actions.remove(player.getUniqueId());
				openInventory(player);
			}
		}
	}
	
}
