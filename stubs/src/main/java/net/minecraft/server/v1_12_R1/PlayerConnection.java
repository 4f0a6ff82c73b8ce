/* Stand-in for the 1.12 server's internals (not the real ones): the player's connection, printed. */
package net.minecraft.server.v1_12_R1;

import org.bukkit.Bukkit;

public class PlayerConnection {

    public void sendPacket(Packet packet) {
        Bukkit.getServer().print(packet.toString());
    }
}
