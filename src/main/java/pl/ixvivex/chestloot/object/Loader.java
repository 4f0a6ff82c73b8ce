package pl.ixvivex.chestloot.object;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;

import pl.ixvivex.chestloot.Core;
import pl.ixvivex.chestloot.config.Drop;

/**
 * Builds Drop entries from the drops section of config.yml and registers them in the shared
 * ConfigData.
 */
public class Loader {

    private static Loader loader = new Loader();

    public static Loader getLoader() {
        return loader;
    }

    private Core core = Core.getCore();
    private FileConfiguration config = core.getConfig();

    public void load(){
        // A missing drops section makes this throw a NullPointerException.
        for (String s : config.getConfigurationSection("drops").getKeys(false)) {
            Drop drop = new Drop();
            String displayName = config.getString("drops."+s+".displayName");
            List<String> lore = config.getStringList("drops."+s+".lore");
            // An entry with no material gets null here, and the check below warns of it.
            String materialName = config.getString("drops."+s+".material");
            Material material = materialName == null ? null : Material.matchMaterial(materialName);
            int countMax = config.getInt("drops." + s + ".countMax");
            // The value is cast to a byte, so numbers outside -128 to 127 wrap around.
            byte meta = (byte) config.getInt("drops." + s + ".meta");

            // Each of these checks skips only the bad entry; the entries after it still load.
            if(displayName == null) {
                core.getLogger().warning("Displayname cannot be null! (" + s + ")");
                continue;
            }
            if(material == null) {
                core.getLogger().warning("Material `" + config.getString("drops." + s + ".material") + "` not found! (" + s + ")");
                continue;
            }

            // A count that is not positive would make prepareItem fail when chests are filled.
            if(countMax <= 0) {
                core.getLogger().warning("Minimum/Maximum count cannot be `0` (" + s + ")");
                continue;
            }

            drop.setDisplayName(displayName);
            drop.setLore(lore);
            drop.setMaterial(material);
            drop.setCountMax(countMax);
            drop.setMeta(meta);
            drop.setKey(s);

            core.getData().addDrop(drop);
        }
    }

}
