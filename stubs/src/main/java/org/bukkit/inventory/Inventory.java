/* Stand-in for the Bukkit API (not the real one): a window of numbered slots with a title. */
package org.bukkit.inventory;

public class Inventory {

    private final String name;
    private final ItemStack[] contents;

    public Inventory(int size, String name) {
        this.name = name;
        this.contents = new ItemStack[size];
    }

    public String getName() {
        return name;
    }

    public ItemStack[] getContents() {
        return contents;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    /** Each item goes to the first empty slot; what finds none is lost. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int slot = 0; slot < contents.length; slot++) {
                if (contents[slot] == null) {
                    contents[slot] = item;
                    break;
                }
            }
        }
    }

    /** The title, then one line for each filled slot. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name);
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null) {
                text.append(System.lineSeparator()).append("  ").append(slot).append(": ").append(contents[slot]);
            }
        }
        return text.toString();
    }
}
