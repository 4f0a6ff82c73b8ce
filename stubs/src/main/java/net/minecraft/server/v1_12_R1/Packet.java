/* Stand-in for the 1.12 server's internals (not the real ones): a packet sent to a player. */
package net.minecraft.server.v1_12_R1;

public interface Packet {
}
