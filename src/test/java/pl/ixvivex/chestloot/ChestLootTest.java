/*
 * Drives the plugin end to end through a CraftServer that reads console lines and prints what
 * players would see. start() builds a server rooted in the temporary folder, writes its output
 * into one byte buffer, loads the plugin and returns what enabling printed. Each test then feeds
 * commands and player actions through type() and asserts on the bracketed lines printed back, such
 * as "[message]", "[open]" or "[broadcast]". take() clears the buffer as it reads, so each call
 * sees only new text. Placed chests are found by parsing spawn broadcasts and reading their blocks
 * back from the world, and saved settings by reloading config.yml.
 */
package pl.ixvivex.chestloot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import net.md_5.bungee.api.ChatColor;

/**
 * Starts the plugin as the stand-in server does, from target/classes, each test in a fresh class
 * loader and folder, and plays the player through the server's console lines.
 */
public class ChestLootTest {

    /**
     * Matches a broadcast such as "Chest #2 spawned at 13, 64, -7": group 1 is the chest number
     * and groups 2 to 4 are x, y and z, each allowed a minus sign.
     */
    private static final Pattern SPAWNED = Pattern.compile("Chest #(\\d+) spawned at (-?\\d+), (-?\\d+), (-?\\d+)");

    /**
     * Gives each test a new empty root, so the plugin starts with no config.yml unless the test
     * writes one first, as badDropEntriesAreSkippedWithAWarning does.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * One buffer serves every server a test starts, so a restart's output lands in the same place
     * and is cleared only by take().
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private CraftServer server;
    private JavaPlugin plugin;

    /**
     * A second call within a test stops the running server and starts a new one on the same
     * folder, so it works as a restart that keeps the config.yml already saved.
     */
    private String start() throws Exception {
        if (server != null) {
            server.stop();
        }
        // Auto-flush is on so each printed line reaches the buffer at once rather than waiting in
        // the PrintStream.
        server = new CraftServer(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
        plugin = server.load(new File("target/classes"));
        return take();
    }

    /**
     * Needs start() to have run, since server is still null before it; every test here calls it.
     */
    @After
    public void stop() {
        server.stop();
    }

    /** What the server printed since the last call, colour codes left out. */
    private String take() {
        // ByteArrayOutputStream locks itself in write, toByteArray and reset, so holding that lock
        // keeps a write from landing between the copy and the reset, where it would be lost.
        synchronized (output) {
            String text = new String(output.toByteArray(), StandardCharsets.UTF_8);
            output.reset();
            return ChatColor.stripColor(text);
        }
    }

    /**
     * Lines run in the given order and their output comes back together, e.g. "/chest gui", "click
     * 21" returns both the manager screen and the drop list.
     */
    private String type(String... lines) {
        for (String line : lines) {
            server.console(line);
        }
        return take();
    }

    /**
     * For output that arrives after the console call has returned. It polls up to 100 times at 20
     * ms, about two seconds, and stops once expected appears anywhere in the gathered text. It
     * returns what it gathered even on timeout, so the caller's asserts report the miss.
     */
    private String waitFor(String expected) throws InterruptedException {
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < 100 && seen.indexOf(expected) < 0; i++) {
            Thread.sleep(20);
            seen.append(take());
        }
        return seen.toString();
    }

    private File configFile() {
        return new File(folder.getRoot(), "plugins/ChestLoot/config.yml");
    }

    private FileConfiguration config() {
        return FileConfiguration.load(configFile());
    }

    /** The "x y z" of each chest that a spawn broadcast announces, checking that they count from 1. */
    private List<String> spawnedAt(String text) {
        List<String> places = new ArrayList<>();
        Matcher m = SPAWNED.matcher(text);
        while (m.find()) {
            assertEquals(places.size() + 1, Integer.parseInt(m.group(1)));
            places.add(m.group(2) + " " + m.group(3) + " " + m.group(4));
        }
        return places;
    }

    /**
     * The world keeps a block once it has been reached, so this returns the same Block the plugin
     * changed.
     */
    private Block block(String place) {
        String[] xyz = place.split(" ");
        return server.getWorld().getBlockAt(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
    }

    /**
     * A limit of -1 keeps trailing empty pieces, so a match at the very end still counts:
     * "a[drop]b[drop]" splits into 3 pieces, giving 2. The part is quoted because "[drop]" would
     * otherwise be read as a character class.
     */
    private static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void enableWritesTheDefaultConfig() throws Exception {
        assertTrue(start().contains("[server] ChestLoot enabled"));
        // The written config must equal the bundled resource byte for byte, comments and key order
        // included.
        assertEquals(new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), StandardCharsets.UTF_8),
                new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void chestShowsTheHelp() throws Exception {
        start();
        String out = type("/chest");
        assertTrue(out.contains("[message] /chest - shows this help"));
        assertTrue(out.contains("[message] /chest gui - opens the chest manager"));
    }

    @Test
    public void rangeShowsTheRange() throws Exception {
        start();
        // trim() drops the line break after the message, so the whole output must be exactly this
        // one line.
        assertEquals("[message] Current range: 50.0", type("/chest range").trim());
    }

    @Test
    public void setRangeIsSavedAndKeptAfterARestart() throws Exception {
        start();
        assertEquals("[message] New range: 30", type("/chest setrange 30").trim());
        // Checks the file itself, so the value must have been saved before the restart below.
        assertEquals(30.0, config().getDouble("options.range"), 0);
        start();
        assertEquals("[message] Current range: 30.0", type("/chest range").trim());
    }

    @Test
    public void spawnPlacesFilledChestsInRange() throws Exception {
        start();
        String out = type("/chest spawn 5");
        List<String> places = spawnedAt(out);
        assertEquals(5, places.size());
        // The chests are placed on the next tick, after the command has answered.
        assertTrue(out.startsWith("[message] Chests spawned!"));
        // Counts filled slots across all five chests; only the total must be above zero, since a
        // single chest may come out empty.
        int items = 0;
        for (String place : places) {
            // x and z in [0, 50)
            assertTrue(place, place.matches("[1-4]?\\d \\d+ [1-4]?\\d"));
            Block block = block(place);
            assertEquals(Material.CHEST, block.getType());
            for (ItemStack item : ((Chest) block.getState()).getInventory().getContents()) {
                if (item == null) {
                    continue;
                }
                items++;
                // These three materials are the default drops, and each amount must fall within 1
                // to its countMax (3 for diamond, 16 for iron).
                if (item.getType() == Material.DIAMOND) {
                    assertTrue(item.getAmount() >= 1 && item.getAmount() <= 3);
                    assertEquals("\u00a7bShiny diamond", item.getItemMeta().getDisplayName());
                    assertEquals(Arrays.asList("\u00a77Found in a loot chest"), item.getItemMeta().getLore());
                } else if (item.getType() == Material.GOLDEN_APPLE) {
                    assertEquals(1, item.getData().getData());
                } else {
                    assertEquals(Material.IRON_INGOT, item.getType());
                    assertTrue(item.getAmount() >= 1 && item.getAmount() <= 16);
                }
            }
        }
        assertTrue(items > 0);
    }

    @Test
    public void guiOpensTheChestManager() throws Exception {
        start();
        String out = type("/chest gui");
        assertTrue(out.startsWith("[open] Chest Manager"));
        assertTrue(out.contains("13: CHEST x1 data 0 name \"Spawn chests\""));
        assertTrue(out.contains("21: REDSTONE"));
        assertTrue(out.contains("22: QUARTZ"));
        assertTrue(out.contains("23: BEDROCK"));
    }

    @Test
    public void spawnFromTheMenuAsksInChatAndSpawns() throws Exception {
        start();
        type("/chest gui");
        // Sent directly rather than through type(), so the close line printed by the click stays
        // in the buffer for waitFor to collect with the prompt.
        server.console("click 13");
        String out = waitFor("[subtitle] Type the number");
        assertTrue(out.startsWith("[close] Chest Manager"));
        assertTrue(out.contains("[message] Type the number of chests in chat, or cancel"));
        assertTrue(out.contains("[title] Spawn chests"));
        // A bare number in chat answers the prompt; it must spawn that many chests, reopen the
        // manager and never be broadcast as chat.
        out = type("2");
        assertEquals(2, spawnedAt(out).size());
        assertTrue(out.contains("[open] Chest Manager"));
        assertFalse(out.contains("<Player>"));
    }

    @Test
    public void dropListShowsEachDropAndGoesBack() throws Exception {
        start();
        String out = type("/chest gui", "click 21");
        assertTrue(out.contains("[open] Chests Drop"));
        assertTrue(out.contains("0: DIAMOND x3 data 0 name \"Shiny diamond\" lore [Material: DIAMOND, Displayname: Shiny diamond, Max count: 3, Metadata: 0]"));
        assertTrue(out.contains("1: IRON_INGOT x16 data 0 name \"\" lore [Material: IRON_INGOT, Displayname: None, Max count: 16, Metadata: 0]"));
        assertTrue(out.contains("2: GOLDEN_APPLE x1 data 1"));
        // Slots 27 to 35 are one full row of panes that separates the drops from the buttons
        // below.
        for (int slot = 27; slot < 36; slot++) {
            assertTrue(out.contains(slot + ": STAINED_GLASS_PANE"));
        }
        assertTrue(out.contains("40: ANVIL"));
        assertTrue(out.contains("44: BARRIER"));
        assertTrue(type("click 44").contains("[open] Chest Manager"));
    }

    @Test
    public void addShowsTheHeldItemToConfirm() throws Exception {
        start();
        // "hold" puts a stack in the player's hand: material, amount 2, data 0 and name "Blade".
        String out = type("hold DIAMOND_SWORD 2 0 Blade", "/chest gui", "click 21", "click 40");
        assertTrue(out.contains("[open] Confirm add drop\n  4: DIAMOND_SWORD x2 data 0 name \"Blade\""));
    }

    @Test
    public void confirmAddsTheDropToListAndConfig() throws Exception {
        start();
        type("hold DIAMOND_SWORD 2 0 Blade", "/chest gui", "click 21", "click 40");
        // Slot 12 of the player's own inventory, below the 18 slots of the screen, is no button.
        assertEquals("", type("click 21"));
        String out = type("click 12");
        assertTrue(out.startsWith("[close] Confirm add drop\n[open] Chests Drop"));
        assertTrue(out.contains("3: DIAMOND_SWORD x2 data 0 name \"Blade\""));
        ConfigurationSection drops = config().getConfigurationSection("drops");
        // The new drop is the fourth key, after the three default entries, and its key must be 10
        // characters long.
        String key = new ArrayList<>(drops.getKeys(false)).get(3);
        assertEquals(10, key.length());
        assertEquals(key, drops.getString(key + ".key"));
        assertEquals("DIAMOND_SWORD", drops.getString(key + ".material"));
        assertEquals(2, drops.getInt(key + ".countMax"));
        assertEquals("Blade", drops.getString(key + ".displayName"));
        // After a restart the drop list is read back from the saved file, so the drop must still
        // be there.
        start();
        assertTrue(type("/chest gui", "click 21").contains("3: DIAMOND_SWORD x2"));
    }

    @Test
    public void openingASpawnedChestBreaksItWithEffects() throws Exception {
        start();
        String place = spawnedAt(type("/chest spawn 1")).get(0);
        int items = 0;
        // Non-empty slots before opening; when the block breaks, each of them prints exactly one
        // "[drop]" line.
        for (ItemStack item : ((Chest) block(place).getState()).getInventory().getContents()) {
            items += item == null ? 0 : 1;
        }
        String out = type("use " + place);
        assertEquals(Material.AIR, block(place).getType());
        assertEquals(items, count(out, "[drop]"));
        assertEquals(3, count(out, "[firework] [BALL 255,0,0 trail] power 3"));
        assertTrue(out.contains("[title] Loot!\n[subtitle] You opened a loot chest"));
    }

    @Test
    public void quittingStopsThePrompt() throws Exception {
        start();
        type("/chest gui", "click 13");
        type("quit");
        // Reads the plugin's public maps by reflection; quitting mid-prompt must remove the
        // player's entry from both.
        assertTrue(((Map<?, ?>) plugin.getClass().getField("tasks").get(plugin)).isEmpty());
        assertTrue(((Map<?, ?>) plugin.getClass().getField("actions").get(plugin)).isEmpty());
    }

    @Test
    public void commandsNeedPermissionAndNumbers() throws Exception {
        start();
        assertEquals("[message] Invalid argument!", type("/chest spawn x").trim());
        assertEquals("[message] Invalid argument!", type("/chest setrange abc").trim());
        // A rejected setrange must leave the saved default of 50 untouched.
        assertEquals(50.0, config().getDouble("options.range"), 0);
        type("deop");
        String out = type("/chest", "/chest range", "/chest gui", "/chest spawn 1", "/chest setrange 5");
        // Each of the five commands must be refused, and none may open a screen or broadcast
        // anything.
        assertEquals(5, count(out, "[message] You do not have permission!"));
        assertFalse(out.contains("[open]") || out.contains("[broadcast]"));
    }

    @Test
    public void chatPromptTakesCancelAndRejectsWords() throws Exception {
        start();
        type("/chest gui", "click 13");
        String out = type("cancel");
        assertTrue(out.contains("[message] Cancelled!\n[open] Chest Manager"));
        type("click 13");
        out = type("many");
        assertTrue(out.contains("[message] Invalid argument!\n[open] Chest Manager"));
        assertFalse(out.contains("[broadcast]"));
        // Once the prompt has ended, chat goes back to being broadcast as usual.
        assertTrue(type("hello").contains("[broadcast] <Player> hello"));
    }

    @Test
    public void addNeedsAHeldItemAndCancelAddsNothing() throws Exception {
        start();
        type("/chest gui", "click 21");
        // With an empty hand the add button must print nothing at all.
        assertEquals("", type("click 40"));
        type("hold BREAD", "click 40");
        String out = type("click 14");
        assertTrue(out.startsWith("[close] Confirm add drop\n[open] Chests Drop"));
        assertFalse(out.contains("BREAD"));
        // Still only the three default drops, so cancelling must not save anything.
        assertEquals(3, config().getConfigurationSection("drops").getKeys(false).size());
    }

    @Test
    public void onlyChestsThePluginSpawnedAreOpened() throws Exception {
        start();
        // Placed by the test rather than by the plugin, so using it must neither open nor break
        // it; the second place is plain stone.
        server.getWorld().getBlockAt(1, 63, 1).setType(Material.CHEST);
        assertEquals("", type("use 1 63 1", "use 2 10 2"));
        assertEquals(Material.CHEST, server.getWorld().getBlockAt(1, 63, 1).getType());
        assertEquals(Material.STONE, server.getWorld().getBlockAt(2, 10, 2).getType());
    }

    @Test
    public void badDropEntriesAreSkippedWithAWarning() throws Exception {
        // The folder and a config are written before start(), so the plugin reads the three bad
        // entries placed at the top of drops.
        configFile().getParentFile().mkdirs();
        String config = new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), StandardCharsets.UTF_8);
        Files.write(configFile().toPath(), config.replace("drops:\n", "drops:\n"
                + "  noName: {material: STONE, countMax: 1}\n"
                + "  noSuchMaterial: {displayName: x, material: MITHRIL, countMax: 1}\n"
                + "  negative: {displayName: x, material: STONE, countMax: -2}\n").getBytes(StandardCharsets.UTF_8));
        List<String> warnings = new ArrayList<>();
        // The handler is added just around start() and removed in finally, so it doesn't stay on
        // the process-wide logger for later tests.
        Logger logger = Logger.getLogger("ChestLoot");
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                warnings.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        logger.addHandler(handler);
        try {
            start();
        } finally {
            logger.removeHandler(handler);
        }
        // The warnings follow the order of the entries in the file.
        assertEquals(Arrays.asList("Displayname cannot be null! (noName)", "Material `MITHRIL` not found! (noSuchMaterial)",
                "Minimum/Maximum count cannot be `0` (negative)"), warnings);
        String out = type("/chest gui", "click 21");
        assertTrue(out.contains("0: DIAMOND") && out.contains("1: IRON_INGOT") && out.contains("2: GOLDEN_APPLE"));
        // The leading line break and indent limit the match to an item line in slot 3, so "13: "
        // or "33: " don't count.
        assertFalse(out.contains("\n  3: "));
    }
}
