/* Stand-in for the 1.12 server's internals (not the real ones): a title or subtitle packet. */
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutTitle implements Packet {

    public enum EnumTitleAction {
        TITLE, SUBTITLE
    }

    private final EnumTitleAction action;
    private final IChatBaseComponent text;

    /** The fade-in, stay and fade-out times do not show on a console. */
    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
        this.action = action;
        this.text = text;
    }

    @Override
    public String toString() {
        return "[" + action.name().toLowerCase() + "] " + text;
    }
}
