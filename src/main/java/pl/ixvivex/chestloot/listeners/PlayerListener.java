package pl.ixvivex.chestloot.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import pl.ixvivex.chestloot.Core;

/**
 * Clears a leaving player's prompt state so nothing runs for them offline.
 */
public class PlayerListener implements Listener {

	@EventHandler
	public void onQuit(PlayerQuitEvent event) 
	{
		Player player = event.getPlayer();
		// If player has active task in command
		if(Core.getCore().tasks.containsKey(player.getUniqueId())) 
		{
			// Stops the repeating prompt before the entry is removed, else the timer would keep
			// running with no handle.
			Core.getCore().tasks.get(player.getUniqueId()).cancel();
			Core.getCore().tasks.remove(player.getUniqueId());
		}
		// If player isn't online and he has waiting action
		if(Core.getCore().actions.containsKey(player.getUniqueId())) 
		{
			// Without this, the player would rejoin still in the prompt and their chat would be
			// swallowed.
			Core.getCore().actions.remove(player.getUniqueId());
		}
	}
	
}
