/*
 * Converts '&' color codes in a message into Minecraft's section-sign color codes.
 */
package pl.ixvivex.chestloot.utils;

import net.md_5.bungee.api.ChatColor;

public class ChatUtil {

    public static String color(String message){
        return ChatColor.translateAlternateColorCodes('&', message);
    }

}
