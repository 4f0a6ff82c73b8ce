package pl.ixvivex.chestloot.utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Reaches the server's internal packet classes by reflection, so it works on any server whose
 * package names carry the version, such as org.bukkit.craftbukkit.v1_12_R1.
 */
public class PacketUtil {

    private static PacketUtil packetUtil = new PacketUtil();

    public static PacketUtil getPacketUtil() {
        return packetUtil;
    }

    /**
     * The class of that name in net.minecraft.server.<version>, the version taken from the
     * running server's package.
     */
    public Class<?> getNMSClass(String name) throws ClassNotFoundException {
        String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        return Class.forName("net.minecraft.server." + version + "." + name);
    }

    /**
     * Hands the packet to the player's connection: getHandle(), its playerConnection field, and
     * its sendPacket(Packet).
     */
    public void sendPacket(Player player, Object packet) throws Exception {
        Object handle = player.getClass().getMethod("getHandle").invoke(player);
        Object connection = handle.getClass().getField("playerConnection").get(handle);
        connection.getClass().getMethod("sendPacket", getNMSClass("Packet")).invoke(connection, packet);
    }

}
