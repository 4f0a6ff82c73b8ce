/*
 * Stand-in for the Bukkit API (not the real one): the server's one player, standing on the grass
 * of the world. What reaches the player is printed by the server.
 */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

import net.minecraft.server.v1_12_R1.EntityPlayer;

public class Player implements CommandSender {

    private final UUID uuid = UUID.randomUUID();
    private final World world;
    private final PlayerInventory inventory = new PlayerInventory();
    private final EntityPlayer handle = new EntityPlayer();
    private volatile Inventory openInventory;
    private volatile boolean op = true;

    public Player(World world) {
        this.world = world;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print("[message] " + message);
    }

    /** A declared permission's default decides: true, false, or op for operators alone. */
    @Override
    public boolean hasPermission(String name) {
        String byDefault = Bukkit.getServer().getPermissionDefault(name);
        return byDefault.equals("true") || byDefault.equals("op") && op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public World getWorld() {
        return world;
    }

    public Location getLocation() {
        return new Location(world, 0.5, 64, 0.5);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        Bukkit.getServer().print("[open] " + inventory);
    }

    public void closeInventory() {
        if (openInventory != null) {
            Bukkit.getServer().print("[close] " + openInventory.getName());
            openInventory = null;
        }
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
