package pl.ixvivex.chestloot.listeners;

import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import pl.ixvivex.chestloot.Core;
import pl.ixvivex.chestloot.managers.ChestManager;
import pl.ixvivex.chestloot.utils.ChatUtil;
import pl.ixvivex.chestloot.utils.TitleUtil;

/**
 * Opening a plugin-marked chest breaks it to drop its contents, with an effect and title.
 */
public class ChestInteract implements Listener {
	
	private Core core = Core.getCore();
	
	@EventHandler
	public void onInteract(PlayerInteractEvent event) 
	{
		// protection right click block
		if(!event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			return;
		}
		// protection for non-chests 
		if(!(event.getClickedBlock().getState() instanceof Chest)) 
		{
			return;
		}
		// protection for non plugin chests
		if(!event.getClickedBlock().hasMetadata("specialChest")) 
		{
			return;
		}
		// Cancelled so the chest GUI does not open while the block is broken.
		event.setCancelled(true);
		Block block = event.getClickedBlock();
		// Drop items
		block.breakNaturally();
		// The marker outlives the block, so it is removed: a chest placed here later is an ordinary one
		block.removeMetadata("specialChest", core);
		// Spawn effect according to effect inside config
		ChestManager.getChestManager().spawnEffect(core.getData().getOptions().getOpen_effect(), event.getPlayer().getLocation());
		// Send success title
		TitleUtil
		.getTitleUtil()
		.sendTitle(
				event.getPlayer(), 
				ChatUtil.color(core.getData().getMessages().getSuccess_title()), 
				ChatUtil.color(core.getData().getMessages().getSuccess_subtitle()), 10, 40, 10);
	}
}
