/*
 * Shows a title and subtitle on a player's screen by building title packets through reflection on
 * server classes looked up via PacketUtil and handing them to PacketUtil.sendPacket. Each text is
 * escaped and wrapped as a JSON object with a single text field.
 */
package pl.ixvivex.chestloot.utils;

import java.lang.reflect.Constructor;

import org.bukkit.entity.Player;

public class TitleUtil {

    private static TitleUtil titleUtil = new TitleUtil();

    public static TitleUtil getTitleUtil() {
        return titleUtil;
    }

    private PacketUtil packetUtil = PacketUtil.getPacketUtil();

    /**
     * Sends title and subtitle to player
     *
     * (using reflection on NMS packet classes)
     */
    public void sendTitle(Player player, String title, String subtitle, int fadeInTime, int showTime, int fadeOutTime){
        try {
            // The chat component comes from static method a on the first nested class of
            // IChatBaseComponent, fed the JSON string; the packet constructor takes the nested
            // action enum (here TITLE), the component and the three times.
            Object chatTitle = packetUtil.getNMSClass("IChatBaseComponent").getDeclaredClasses()[0].getMethod("a", String.class).invoke(null, "{\"text\": \"" + escapeJson(title) + "\"}");
            Constructor<?> titleConstructor = packetUtil.getNMSClass("PacketPlayOutTitle").getConstructor(packetUtil.getNMSClass("PacketPlayOutTitle").getDeclaredClasses()[0], packetUtil.getNMSClass("IChatBaseComponent"), int.class, int.class, int.class);
            Object packet = titleConstructor.newInstance(packetUtil.getNMSClass("PacketPlayOutTitle").getDeclaredClasses()[0].getField("TITLE").get(null), chatTitle, fadeInTime, showTime, fadeOutTime);

            Object chatSubtitle = packetUtil.getNMSClass("IChatBaseComponent").getDeclaredClasses()[0].getMethod("a", String.class).invoke(null, "{\"text\": \"" + escapeJson(subtitle) + "\"}");
            Constructor<?> subtitleConstructor = packetUtil.getNMSClass("PacketPlayOutTitle").getConstructor(packetUtil.getNMSClass("PacketPlayOutTitle").getDeclaredClasses()[0], packetUtil.getNMSClass("IChatBaseComponent"), int.class, int.class, int.class);
            Object subtitlePacket = subtitleConstructor.newInstance(packetUtil.getNMSClass("PacketPlayOutTitle").getDeclaredClasses()[0].getField("SUBTITLE").get(null), chatSubtitle, fadeInTime, showTime, fadeOutTime);

            // Both packets are built before either is sent, so a reflection failure anywhere above
            // sends nothing and only prints the stack trace.
            packetUtil.sendPacket(player, packet);
            packetUtil.sendPacket(player, subtitlePacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // escapes backslashes and quotes so the text stays inside the JSON string
    private String escapeJson(String value){
        // String.valueOf turns a null text into the word null; for He said "hi" the result is He
        // said \"hi\".
        String text = String.valueOf(value);
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

}
