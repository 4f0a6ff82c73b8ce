/*
 * One item that a loot chest may hold: read from the drops section by Loader or made from a held
 * item by DropConfirmAdd. The amount put in a chest is drawn from 1 to countMax.
 */
package pl.ixvivex.chestloot.config;

import java.util.List;

import org.bukkit.Material;

public class Drop {

    private String displayName;
    private List<String> lore;
    private int countMax;
    private Material material;
    private byte meta;
    private String key;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getLore() {
        return lore;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public int getCountMax() {
        return countMax;
    }

    public void setCountMax(int countMax) {
        this.countMax = countMax;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public byte getMeta() {
        return meta;
    }

    public void setMeta(byte meta) {
        this.meta = meta;
    }

    /**
     * The key of the entry under drops in config.yml.
     */
    public void setKey(String key) {
        this.key = key;
    }
}
