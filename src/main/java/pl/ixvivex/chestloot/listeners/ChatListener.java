/*
 * Catches chat from players who have a pending action in core.actions, keeps the message out of
 * public chat, and sends its text to ManageInventory.execute for SPAWN_CHEST.
 */
package pl.ixvivex.chestloot.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import pl.ixvivex.chestloot.Core;
import pl.ixvivex.chestloot.enums.ActionType;
import pl.ixvivex.chestloot.inventory.ManageInventory;

public class ChatListener implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) 
	{
		Player player = event.getPlayer();
		// Players without a pending action chat normally.
		if(Core.getCore().actions.containsKey(player.getUniqueId())) 
		{
			// Cancel message, we don't want spam
			event.setCancelled(true);
			// Take action
			ActionType type = Core.getCore().actions.get(player.getUniqueId());
			switch(type) 
			{
			case SPAWN_CHEST:
				ManageInventory.getManageInventory().execute(player, event.getMessage(), type);
				break;
			// Any other action type still has its message cancelled but triggers nothing.
			default:
				break;
			}
		}
	}
}
