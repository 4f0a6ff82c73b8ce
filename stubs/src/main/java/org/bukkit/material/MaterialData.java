/* Stand-in for the Bukkit API (not the real one): the data byte of an item's material. */
package org.bukkit.material;

public class MaterialData {

    private final byte data;

    public MaterialData(byte data) {
        this.data = data;
    }

    public byte getData() {
        return data;
    }
}
