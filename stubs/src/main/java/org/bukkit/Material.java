/* Stand-in for the Bukkit API (not the real one): a part of 1.12's materials. */
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS, DIRT, COBBLESTONE, BEDROCK, SAND, LOG, WOOD, GLASS, WOOL, CHEST, ANVIL,
    BARRIER, BOOK, STAINED_GLASS_PANE, TORCH, REDSTONE, QUARTZ, COAL, IRON_INGOT, GOLD_INGOT,
    DIAMOND, EMERALD, APPLE, GOLDEN_APPLE, BREAD, ARROW, BOW, IRON_SWORD, DIAMOND_SWORD,
    DIAMOND_PICKAXE, EXP_BOTTLE, ENDER_PEARL;

    /** By name, in any case and with spaces for underscores; null when there is none. */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.trim().toUpperCase().replace(' ', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
