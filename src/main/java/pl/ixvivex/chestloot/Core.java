/*
 * Starts the plugin: on enable it saves the default config if none exists, parses it into a
 * ConfigData, runs the loader, wires the chest command and four event listeners, and builds three
 * inventories. A static reference to the running instance lets other classes reach the config data
 * and the two per-player maps.
 */
package pl.ixvivex.chestloot;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

import pl.ixvivex.chestloot.commands.ManageCommand;
import pl.ixvivex.chestloot.config.ConfigData;
import pl.ixvivex.chestloot.enums.ActionType;
import pl.ixvivex.chestloot.inventory.DropConfirmAdd;
import pl.ixvivex.chestloot.inventory.DropSeeInventory;
import pl.ixvivex.chestloot.inventory.ManageInventory;
import pl.ixvivex.chestloot.listeners.ChatListener;
import pl.ixvivex.chestloot.listeners.ChestInteract;
import pl.ixvivex.chestloot.listeners.InventoryClick;
import pl.ixvivex.chestloot.listeners.PlayerListener;
import pl.ixvivex.chestloot.object.Loader;

public class Core extends JavaPlugin {

    /**
     * Set in onEnable and null until then, so getCore returns null if called earlier.
     */
    private static Core core;

    private ConfigData data;

    /**
     * Per-player state keyed by UUID; public and mutable, so any class holding Core can change it.
     */
    public HashMap<UUID,ActionType> actions = new HashMap<>();

    public HashMap<UUID,BukkitTask> tasks = new HashMap<>();

    public void onEnable(){
        // Assigned first because ManageCommand reads Core.getCore() in its field initializer when
        // it is constructed below.
        core = this;

        saveDefaultConfig();
        // Parsed once here; later option and message changes go through their setters, which also
        // write the config file.
        data = new ConfigData(getConfig());

        Loader.getLoader().load();

        getCommand("chest").setExecutor(new ManageCommand());

        getServer().getPluginManager().registerEvents(new ChestInteract(),this);
        getServer().getPluginManager().registerEvents(new ChatListener(),this);
        getServer().getPluginManager().registerEvents(new InventoryClick(),this);
        getServer().getPluginManager().registerEvents(new PlayerListener(),this);

        ManageInventory.getManageInventory().build();
        DropSeeInventory.getDropSeeInventory().build();
        DropConfirmAdd.getDropConfirmAdd().build();

    }

    public static Core getCore(){
        return core;
    }

    public ConfigData getData(){
        return data;
    }

}
