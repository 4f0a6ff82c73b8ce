/*
 * Holds the effect range and chest-opening effect settings read from the config. As in Messages,
 * each setter writes its options key, saves the file, then updates the field. The color setter
 * stores the "r,g,b" form that ConfigData parses on load.
 */
package pl.ixvivex.chestloot.config;

import org.bukkit.Color;

import pl.ixvivex.chestloot.Core;
import pl.ixvivex.chestloot.enums.EffectType;

public class Options {

    private double range;
    private EffectType open_effect;
    private Color open_effect_color;
    private String open_effect_type;
    private int open_effect_count;

    public Options(){}

    /**
     * Leaves color and type null and count 0; only the five-argument constructor sets them.
     */
    public Options(double range, EffectType open_effect){
        this.range = range;
        this.open_effect = open_effect;
    }

    public Options(double range, EffectType open_effect, Color open_effect_color, String open_effect_type, int open_effect_count) {
        this(range,open_effect);
        this.open_effect_color = open_effect_color;
        this.open_effect_type = open_effect_type;
        this.open_effect_count = open_effect_count;
    }

    public double getRange(){
        return this.range;
    }

    /**
     * Accepts any double, negative included, with no check here.
     */
    public void setRange(double range) {
        Core.getCore().getConfig().set("options.range",range);
        Core.getCore().saveConfig();
        this.range = range;
    }

    public EffectType getOpen_effect() {
        return open_effect;
    }

    public void setOpen_effect(EffectType open_effect) {
        // Saves the enum name; ConfigData upper-cases it and passes it to EffectType.valueOf, so
        // the value reloads as the same constant.
        Core.getCore().getConfig().set("options.open-effect",open_effect.name());
        Core.getCore().saveConfig();
        this.open_effect = open_effect;
    }

    public Color getOpen_effect_color() {
        return open_effect_color;
    }

    public void setOpen_effect_color(Color open_effect_color) {
        // Pure red, for example, is written as "255,0,0", matching the three-part split in
        // ConfigData.
        Core.getCore().getConfig().set("options.open-effect-color",open_effect_color.getRed()+","+open_effect_color.getGreen()+","+open_effect_color.getBlue());
        Core.getCore().saveConfig();
        this.open_effect_color = open_effect_color;
    }

    public String getOpen_effect_type() {
        return open_effect_type;
    }

    /**
     * Stored as given, but ConfigData upper-cases this value on load, so a lower-case value set
     * here differs from the one read back after a restart.
     */
    public void setOpen_effect_type(String open_effect_type) {
        Core.getCore().getConfig().set("options.open-effect-type",open_effect_type);
        Core.getCore().saveConfig();
        this.open_effect_type = open_effect_type;
    }

    public int getOpen_effect_count() {
        return open_effect_count;
    }

    public void setOpen_effect_count(int open_effect_count) {
        Core.getCore().getConfig().set("options.open-effect-count",open_effect_count);
        Core.getCore().saveConfig();
        this.open_effect_count = open_effect_count;
    }
}
