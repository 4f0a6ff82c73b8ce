/* Stand-in for the 1.12 server's internals (not the real ones): the player as the server holds it. */
package net.minecraft.server.v1_12_R1;

public class EntityPlayer {

    public PlayerConnection playerConnection = new PlayerConnection();
}
