/*
 * Holds the player-facing message texts read from the config, one field per message plus the list
 * of help lines. Every setter writes the new value under its messages key, saves the config file,
 * and only then updates the field, so file and memory agree after a call that returns normally.
 * Getters return the raw text; callers such as ManageCommand apply color codes and fill
 * placeholders.
 */
package pl.ixvivex.chestloot.config;

import java.util.List;

import pl.ixvivex.chestloot.Core;

public class Messages {

    private List<String> help;
    private String current_range;
    private String config_reload;
    private String argument_invalid;
    private String chest_spawned;
    private String new_range;
    private String spawned_chest;
    private String success_title;
    private String success_subtitle;
    private String no_permission;
    private String gui_spawn_chest_title;
    private String gui_spawn_chest_subtitle;

    /**
     * Leaves every field null; getters then return null until a setter runs.
     */
    public Messages() {}

    /**
     * Argument order matches the read order in ConfigData; swapping two of the strings still
     * compiles, since they all share the type String.
     */
    public Messages(List<String> help, String current_range, String config_reload, String argument_invalid, String chest_spawned, String new_range, String spawned_chest, String success_title, String success_subtitle, String no_permission, String gui_spawn_chest_title, String gui_spawn_chest_subtitle) {
        this.help = help;
        this.current_range = current_range;
        this.config_reload = config_reload;
        this.argument_invalid = argument_invalid;
        this.chest_spawned = chest_spawned;
        this.new_range = new_range;
        this.spawned_chest = spawned_chest;
        this.success_title = success_title;
        this.success_subtitle = success_subtitle;
        this.no_permission = no_permission;
        this.gui_spawn_chest_title = gui_spawn_chest_title;
        this.gui_spawn_chest_subtitle = gui_spawn_chest_subtitle;
    }

    public List<String> getHelp() {
        return help;
    }

    /**
     * The field keeps the caller's list itself, not a copy, so later changes to that list show
     * through getHelp.
     */
    public void setHelp(List<String> help){
        // The key uses hyphens while the field uses underscores; each setter's key must match the
        // one ConfigData reads, or a changed message reverts on the next load.
        Core.getCore().getConfig().set("messages.help",help);
        // Each setter saves the whole file, so changing several messages writes it once per call.
        Core.getCore().saveConfig();
        this.help = help;
    }

    /**
     * The text may contain %range%, which ManageCommand replaces with the current range.
     */
    public String getCurrent_range() {
        return current_range;
    }

    public void setCurrent_range(String current_range){
        Core.getCore().getConfig().set("messages.current-range",current_range);
        Core.getCore().saveConfig();
        this.current_range = current_range;
    }

    public String getConfig_reload(){
        return config_reload;
    }

    public void setConfig_reload(String config_reload){
        Core.getCore().getConfig().set("messages.config-reload",config_reload);
        Core.getCore().saveConfig();
        this.config_reload = config_reload;
    }

    public String getArgument_invalid(){
        return argument_invalid;
    }

    public void setArgument_invalid(String argument_invalid){
        Core.getCore().getConfig().set("messages.argument-invalid",argument_invalid);
        Core.getCore().saveConfig();
        this.argument_invalid = argument_invalid;
    }

    public String getChest_spawned(){
        return chest_spawned;
    }

    public void setChest_spawned(String chest_spawned){
        Core.getCore().getConfig().set("messages.chest-spawned",chest_spawned);
        Core.getCore().saveConfig();
        this.chest_spawned = chest_spawned;
    }

    /**
     * The text may contain %range%, which ManageCommand replaces with the newly parsed
     * whole-number range.
     */
    public String getNew_range(){
        return new_range;
    }

    public void setNew_range(String new_range){
        Core.getCore().getConfig().set("messages.new-range",new_range);
        Core.getCore().saveConfig();
        this.new_range = new_range;
    }

    public String getSpawned_chest(){
        return spawned_chest;
    }

    public void setSpawned_chest(String spawned_chest){
        Core.getCore().getConfig().set("messages.spawned-chest",spawned_chest);
        Core.getCore().saveConfig();
        this.spawned_chest = spawned_chest;
    }

    public String getSuccess_title() {
        return success_title;
    }

    public void setSuccess_title(String success_title){
        Core.getCore().getConfig().set("messages.success-title",success_title);
        Core.getCore().saveConfig();
        this.success_title = success_title;
    }

    public String getSuccess_subtitle() {
        return success_subtitle;
    }

    public void setSuccess_subtitle(String success_subtitle){
        Core.getCore().getConfig().set("messages.success-subtitle",success_subtitle);
        Core.getCore().saveConfig();
        this.success_subtitle = success_subtitle;
    }
    /**
     * Sent whenever a permission check fails in ManageCommand.
     */
    public String getNo_permission() {
        return no_permission;
    }

    public void setNo_permission(String no_permission){
        Core.getCore().getConfig().set("messages.no-permission",no_permission);
        Core.getCore().saveConfig();
        this.no_permission = no_permission;
    }

    public String getGui_spawn_chest_title() {
        return gui_spawn_chest_title;
    }

    public void setGui_spawn_chest_title(String gui_spawn_chest_title) {
        Core.getCore().getConfig().set("messages.gui-spawn-chest-title",gui_spawn_chest_title);
        Core.getCore().saveConfig();
        this.gui_spawn_chest_title = gui_spawn_chest_title;
    }

    public String getGui_spawn_chest_subtitle() {
        return gui_spawn_chest_subtitle;
    }

    public void setGui_spawn_chest_subtitle(String gui_spawn_chest_subtitle) {
        Core.getCore().getConfig().set("messages.gui-spawn-chest-subtitle",gui_spawn_chest_subtitle);
        Core.getCore().saveConfig();
        this.gui_spawn_chest_subtitle = gui_spawn_chest_subtitle;
    }
}
