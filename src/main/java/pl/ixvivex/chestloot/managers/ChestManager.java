/*
 * Places loot chests at random spots in a player's world and plays fireworks on request. spawn
 * queues one task that, for each chest, samples positions until it hits a block other than air,
 * bedrock or a chest. It turns that block into a tagged chest, fills it from the configured drops
 * and broadcasts its coordinates. prepareItem builds each stack, and spawnEffect is called on its
 * own with a location.
 */
package pl.ixvivex.chestloot.managers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

import pl.ixvivex.chestloot.Core;
import pl.ixvivex.chestloot.config.ConfigData;
import pl.ixvivex.chestloot.config.Drop;
import pl.ixvivex.chestloot.enums.EffectType;
import pl.ixvivex.chestloot.utils.ChatUtil;

public class ChestManager {

    /**
     * Built when the class first loads, and its fields read Core.getCore() then, so the core and
     * its config data must exist before the first getChestManager call.
     */
    private static ChestManager chestManager = new ChestManager();

    public static ChestManager getChestManager() {
        return chestManager;
    }

    private Core core = Core.getCore();
    private ConfigData data = core.getData();
    private Random random = new Random();

    public void spawn(Player player, int count){
        // All chests of one call are placed inside a single task on a later server tick via
        // runTask, after spawn has already returned.
        new BukkitRunnable() {
            @Override
            public void run() {
                for(int i = 0; i < count; i++) {
                    Location loc;
                    Block block;
                    // pick random positions until a solid, non-bedrock, non-chest block is hit
                    do {
                        // x and z fall in [0, range) and y in [0, 256), so chests appear only on
                        // the positive x and z side of the origin; with range 100 a sample of
                        // 37.4, 63.9, 81.2 picks block 37, 63, 81.
                        double x = random.nextDouble() * data.getOptions().getRange();
                        double y = random.nextDouble() * 256;
                        double z = random.nextDouble() * data.getOptions().getRange();
                        loc = new Location(player.getWorld(), x, y, z);

                        block = loc.getBlock();
                    } while (block.getType().equals(Material.AIR) || block.getType().equals(Material.BEDROCK) || block.getType().equals(Material.CHEST));

                    block.setType(Material.CHEST);
                    block.setMetadata("specialChest", new FixedMetadataValue(core, true));
                    Chest chest = (Chest) block.getState();
                    Inventory inv = chest.getInventory();

                    for (Drop drop : data.getDrops()) {
                        // Each drop is added independently with a one-in-two chance, so a chest
                        // may get none or all of them.
                        int canDrop = random.nextInt(2);
                        if (canDrop == 1) {
                            inv.addItem(prepareItem(drop));
                        }
                    }
                    // The %number% placeholder starts at 1 for the first chest.
                    core.getServer().broadcastMessage(ChatUtil.color(core.getData().getMessages().getSpawned_chest()
                            .replaceAll("%number%", (i+1)+"").replaceAll("%x%", loc.getBlockX()+"")
                            .replaceAll("%y%", loc.getBlockY()+"").replaceAll("%z%", loc.getBlockZ()+"")));
                }
            }
        }.runTask(core);
    }

    private ItemStack prepareItem(Drop drop){
        // nextInt(countMax) yields 0 to countMax-1, so the stack holds 1 to countMax items;
        // countMax 3 gives 1, 2 or 3.
        int amount = random.nextInt(drop.getCountMax()) + 1;
        ItemStack is = new ItemStack(drop.getMaterial(), amount, drop.getMeta());
        ItemMeta im = is.getItemMeta();

        // An empty display name or lore leaves the item's default in place.
        if (!drop.getDisplayName().isEmpty())
            im.setDisplayName(ChatUtil.color(drop.getDisplayName()));
        if (!drop.getLore().isEmpty())
            im.setLore(colorLore(drop.getLore()));

        is.setItemMeta(im);
        return is;
    }

    private List<String> colorLore(List<String> list){
        List<String> coloredLore = new ArrayList<>();
        for (String line : list)
            coloredLore.add(ChatUtil.color(line));
        return coloredLore;
    }

    /**
     * Only FIREWORK does anything; any other type spawns nothing.
     */
    public void spawnEffect(EffectType type, Location loc){
        switch (type) {
            case FIREWORK:
                int count = core.getData().getOptions().getOpen_effect_count();
                for (int i = 0; i < count; i++) {
                    Firework firework = loc.getWorld().spawn(loc, Firework.class);
                    FireworkMeta meta = firework.getFireworkMeta();

                    // The configured type name goes through FireworkEffect.Type.valueOf, which
                    // throws IllegalArgumentException for a name matching no constant, ending the
                    // loop early.
                    meta.addEffect(FireworkEffect.builder().flicker(false).trail(true)
                            .with(FireworkEffect.Type.valueOf(data.getOptions().getOpen_effect_type()))
                            .withColor(data.getOptions().getOpen_effect_color()).build());

                    meta.setPower(3);
                    firework.setFireworkMeta(meta);
                }
                break;
            default:
                break;
        }
    }

}
