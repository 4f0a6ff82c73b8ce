/* Stand-in for the Bukkit API (not the real one): the static door to the running server. */
package org.bukkit;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.inventory.Inventory;

public final class Bukkit {

    private static CraftServer server;

    private Bukkit() {}

    public static CraftServer getServer() {
        return server;
    }

    public static void setServer(CraftServer running) {
        server = running;
    }

    /** The holder is ignored: every inventory made here belongs to no block or entity. */
    public static Inventory createInventory(Object holder, int size, String title) {
        return new Inventory(size, title);
    }
}
