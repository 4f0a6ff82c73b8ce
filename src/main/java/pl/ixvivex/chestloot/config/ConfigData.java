/*
 * Reads the plugin configuration once into typed Options and Messages objects and holds the
 * in-memory drop list. Callers reach everything through the getters; the Options and Messages
 * setters keep the config file in step with those objects.
 */
package pl.ixvivex.chestloot.config;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.configuration.file.FileConfiguration;

import pl.ixvivex.chestloot.enums.EffectType;

public class ConfigData {

    private Options options;

    private Messages messages;

    private List<Drop> drops;

    public ConfigData(FileConfiguration config){
        // The color is given as "r,g,b" and split three times, so "255,0,0" gives red. A missing
        // key, a missing component or a non-number throws, as does an effect name that is not an
        // EffectType constant after upper-casing.
        this.options = new Options(
                config.getDouble("options.range"),
                EffectType.valueOf(config.getString("options.open-effect").toUpperCase()),
                Color.fromRGB(Integer.parseInt(config.getString("options.open-effect-color").split(",")[0]),Integer.parseInt(config.getString("options.open-effect-color").split(",")[1]),Integer.parseInt(config.getString("options.open-effect-color").split(",")[2])),
                config.getString("options.open-effect-type").toUpperCase(),
                config.getInt("options.open-effect-count")
        );

        this.messages = new Messages(
                config.getStringList("messages.help"),
                config.getString("messages.current-range"),
                config.getString("messages.config-reload"),
                config.getString("messages.argument-invalid"),
                config.getString("messages.chest-spawned"),
                config.getString("messages.new-range"),
                config.getString("messages.spawned-chest"),
                config.getString("messages.success-title"),
                config.getString("messages.success-subtitle"),
                config.getString("messages.no-permission"),
                config.getString("messages.gui-spawn-chest-title"),
                config.getString("messages.gui-spawn-chest-subtitle")
        );

        // Always starts empty; entries arrive only through addDrop and are not read from the
        // config here.
        this.drops = new ArrayList<>();
    }

    public Options getOptions(){
        return this.options;
    }

    /**
     * Returns the live list, so changes made by callers affect this object.
     */
    public List<Drop> getDrops(){
        return this.drops;
    }

    public Messages getMessages(){
        return this.messages;
    }

    public void addDrop(Drop drop){
        drops.add(drop);
    }

    public void removeDrop(Drop drop){
        // Removes the first element equal to drop; if none matches, indexOf gives -1 and remove
        // throws IndexOutOfBoundsException.
        drops.remove(drops.indexOf(drop));
    }

}
