/*
 * Handles the chest command, dispatching on argument count: none prints the help lines, one
 * argument shows the range or opens the management GUI, and two arguments spawn chests or set the
 * range. Each branch checks its own permission and answers with a colored message from the loaded
 * config. Unknown subcommands and other argument counts get no reply. It always returns true, so
 * the command's usage text is never sent.
 */
package pl.ixvivex.chestloot.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.ixvivex.chestloot.Core;
import pl.ixvivex.chestloot.inventory.ManageInventory;
import pl.ixvivex.chestloot.managers.ChestManager;
import pl.ixvivex.chestloot.utils.ChatUtil;

public class ManageCommand implements CommandExecutor {

    /**
     * Captured when this executor is built, so Core's static instance must already be set by then.
     */
    private Core core = Core.getCore();

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("chest")){
            if(args.length == 0){
                if(!sender.hasPermission("chest.help")){
                    sender.sendMessage(ChatUtil.color(core.getData().getMessages().getNo_permission()));
                    return true;
                }
                for(String message : core.getData().getMessages().getHelp()){
                    sender.sendMessage(ChatUtil.color(message));
                }
            }else if(args.length == 1){
                if(args[0].equalsIgnoreCase("range")){
                    if(!sender.hasPermission("chest.showrange")){
                        sender.sendMessage(ChatUtil.color(core.getData().getMessages().getNo_permission()));
                        return true;
                    }
                    double range = core.getData().getOptions().getRange();
                    // replaceAll treats %range% as a regex; the double prints with a decimal
                    // point, so a range of 5 shows as 5.0.
                    sender.sendMessage(ChatUtil.color(core.getData().getMessages().getCurrent_range().replaceAll("%range%",range+"")));
                }else if(args[0].equalsIgnoreCase("gui")){
                    // Non-player senders get no reply here, since the GUI has to open for a
                    // player.
                    if(!(sender instanceof Player)) return true;
                    if(!sender.hasPermission("chest.gui")){
                        sender.sendMessage(ChatUtil.color(core.getData().getMessages().getNo_permission()));
                        return true;
                    }
                    ManageInventory.getManageInventory().openInventory((Player)sender);
                }
            }else if(args.length == 2){
                if(args[0].equalsIgnoreCase("spawn")){
                    if(!(sender instanceof Player)) return true;
                    if(!sender.hasPermission("chest.spawn")){
                        sender.sendMessage(ChatUtil.color(core.getData().getMessages().getNo_permission()));
                        return true;
                    }
                    // Any int is accepted, including zero or negative; the value goes straight to
                    // ChestManager with no range check.
                    int count = 0;
                    try {
                        count = Integer.parseInt(args[1]);
                    }catch (IllegalArgumentException e){
                        sender.sendMessage(ChatUtil.color(core.getData().getMessages().getArgument_invalid()));
                        return true;
                    }
                    ChestManager.getChestManager().spawn((Player)sender,count);
                    // Sent after spawn returns, whatever it did with the count.
                    sender.sendMessage(ChatUtil.color(core.getData().getMessages().getChest_spawned()));
                }else if(args[0].equalsIgnoreCase("setrange")){
                    if(!sender.hasPermission("chest.setrange")){
                        sender.sendMessage(ChatUtil.color(core.getData().getMessages().getNo_permission()));
                        return true;
                    }
                    int range = 0;
                    try {
                        // Only whole numbers parse; "2.5" is rejected even though the range is
                        // stored as a double.
                        range = Integer.parseInt(args[1]);
                    }catch (IllegalArgumentException e){
                        sender.sendMessage(ChatUtil.color(core.getData().getMessages().getArgument_invalid()));
                        return true;
                    }
                    // setRange also writes options.range to the plugin config and saves it, so the
                    // value survives a restart.
                    core.getData().getOptions().setRange(range);
                    // Echoes the parsed int, so 10 prints as 10 here while the range subcommand
                    // later prints 10.0.
                    sender.sendMessage(ChatUtil.color(core.getData().getMessages().getNew_range().replaceAll("%range%",range+"")));
                }
            }
        }
        return true;
    }
}
