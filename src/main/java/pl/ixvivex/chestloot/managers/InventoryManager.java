/*
 * Wraps one Bukkit inventory with no holder, created with a color-translated title and rows*9
 * slots, and offers setItem overloads that build a stack from material, amount, data byte, name
 * and lore before placing it in a slot.
 */
package pl.ixvivex.chestloot.managers;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import pl.ixvivex.chestloot.utils.ChatUtil;

public class InventoryManager {

    private Inventory inventory;

    public InventoryManager(String title, int rows){
        createInventory(title, rows);
    }

    /**
     * Replaces the held inventory, so items set before are gone and any Inventory taken earlier
     * from getInventory misses later setItem calls; rows 3 gives 27 slots.
     */
    public void createInventory(String title, int rows){
        inventory = Bukkit.createInventory(null, rows*9, ChatUtil.color(title));
    }

    public void setItem(int slot, ItemStack item){
        inventory.setItem(slot, item);
    }

    public void setItem(int slot, Material material, int count){
        ItemStack is = new ItemStack(material, count);
        inventory.setItem(slot, is);
    }

    public void setItem(int slot, Material material, int count, byte data){
        ItemStack is = new ItemStack(material, count, data);
        inventory.setItem(slot, is);
    }

    /**
     * Both named overloads always set the display name and replace the lore with color-translated
     * copies; with no lore arguments the lore becomes an empty list.
     */
    public void setItem(int slot, Material material, int count, byte data, String name, String... lore){
        ItemStack is = new ItemStack(material, count, data);
        ItemMeta im = is.getItemMeta();
        im.setDisplayName(ChatUtil.color(name));
        im.setLore(colorLore(lore));
        is.setItemMeta(im);
        inventory.setItem(slot, is);
    }

    public void setItem(int slot, Material material, int count, byte data, String name, List<String> lore){
        ItemStack is = new ItemStack(material, count, data);
        ItemMeta im = is.getItemMeta();
        im.setDisplayName(ChatUtil.color(name));
        im.setLore(colorLore(lore));
        is.setItemMeta(im);
        inventory.setItem(slot, is);
    }

    /**
     * Returns a new list in the same order, each line passed through ChatUtil.color.
     */
    public List<String> colorLore(String... lore){
        List<String> lines = new ArrayList<>();
        for (String line : lore)
            lines.add(ChatUtil.color(line));
        return lines;
    }

    public List<String> colorLore(List<String> lore){
        List<String> lines = new ArrayList<>();
        for (String line : lore)
            lines.add(ChatUtil.color(line));
        return lines;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
