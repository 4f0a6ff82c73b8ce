/*
 * Stand-in for a Minecraft 1.12 server (not a real one): it loads one plugin from its jar or from
 * a folder holding plugin.yml, enables it, and reads console lines as the one player of one flat
 * world. What reaches the player is printed, a line each. Its package carries the version, as a
 * real server's does, since plugins read it from there.
 */
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer {

    private static final long MILLIS_PER_TICK = 50;

    private final File directory;
    private final PrintStream out;
    private final World world = new World();
    private final Player player = new Player(world);
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final Queue<Runnable> mainTasks = new ConcurrentLinkedQueue<>();
    private final ScheduledExecutorService asyncTasks = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "async tasks");
        thread.setDaemon(true);
        return thread;
    });
    private boolean running = true;

    /** The working directory holds plugins/<name>/. */
    public CraftServer(File directory, PrintStream out) {
        this.directory = directory;
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Arguments: the plugin's jar (or folder). */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."), new PrintStream(System.out, true, "UTF-8"));
        server.load(new File(args[0]));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (server.running && (line = console.readLine()) != null) {
            server.console(line);
        }
        server.stop();
    }

    /**
     * Reads plugin.yml, loads the main class in a class loader that loads the plugin's own classes
     * itself, so that each start has fresh static state, and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(File source) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, getClass().getClassLoader()) {
            @Override
            protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) {
                    return loaded;
                }
                try {
                    return findClass(name);
                } catch (ClassNotFoundException e) {
                    return super.loadClass(name, resolve);
                }
            }
        };
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        for (Object command : ((Map<Object, Object>) description.get("commands")).keySet()) {
            commands.put(command.toString(), new Command(command.toString()));
        }
        Map<Object, Map<String, Object>> permissions = (Map<Object, Map<String, Object>>) description.get("permissions");
        if (permissions != null) {
            for (Map.Entry<Object, Map<String, Object>> permission : permissions.entrySet()) {
                permissionDefaults.put(permission.getKey().toString(), String.valueOf(permission.getValue().get("default")));
            }
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(directory, "plugins/" + name), loader);
        plugin.onEnable();
        print("[server] " + name + " enabled");
        runMainTasks();
        return plugin;
    }

    /** One console line, as the player; then the tasks that it left for the main thread. */
    public void console(String line) {
        String[] words = line.trim().split("\\s+", 5);
        try {
            if (line.startsWith("/")) {
                command(line.substring(1).trim().split("\\s+"));
            } else if (words[0].equals("op") || words[0].equals("deop")) {
                player.setOp(words[0].equals("op"));
            } else if (words[0].equals("hold")) {
                hold(words);
            } else if (words[0].equals("click")) {
                if (player.getOpenInventory() == null) {
                    print("[server] no window is open");
                } else {
                    pluginManager.callEvent(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[1])));
                }
            } else if (words[0].equals("use")) {
                pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK,
                        world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]))));
            } else if (words[0].equals("quit")) {
                pluginManager.callEvent(new PlayerQuitEvent(player));
                running = false;
            } else {
                chat(line);
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            print("[server] not understood: " + line);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        runMainTasks();
    }

    private void command(String[] words) {
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            player.sendMessage("Unknown command.");
            return;
        }
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        command.execute(player, words[0], args);
    }

    /** hold MATERIAL [amount] [data] [display name] */
    private void hold(String[] words) {
        Material material = Material.matchMaterial(words[1]);
        if (material == null) {
            print("[server] unknown material: " + words[1]);
            return;
        }
        ItemStack item = new ItemStack(material, words.length > 2 ? Integer.parseInt(words[2]) : 1,
                words.length > 3 ? Short.parseShort(words[3]) : 0);
        if (words.length > 4) {
            item.getItemMeta().setDisplayName(words[4]);
        }
        player.getInventory().setItemInMainHand(item);
    }

    /** The chat event is fired on another thread, as on a real server; the console waits for it. */
    private void chat(String line) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line);
        Thread thread = new Thread(() -> pluginManager.callEvent(event), "chat");
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!event.isCancelled()) {
            // Always broadcast under the name Player, whereas Bukkit builds the chat line from the
            // event's format and the player's display name.
            broadcastMessage("<Player> " + line);
        }
    }

    private void runMainTasks() {
        Runnable task;
        while ((task = mainTasks.poll()) != null) {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike a Bukkit server's shutdown, no plugin is disabled here, and any tasks still queued
     * for the main thread are dropped without running.
     */
    public void stop() {
        asyncTasks.shutdownNow();
        print("[server] stopped");
    }

    public void print(String line) {
        out.println(line);
    }

    /**
     * Only prints the line and returns nothing, whereas Bukkit's broadcastMessage sends the
     * message to every online player and returns how many received it.
     */
    public void broadcastMessage(String message) {
        print("[broadcast] " + message);
    }

    /** As declared in plugin.yml; a permission that is not declared is for operators. */
    public String getPermissionDefault(String name) {
        String declared = permissionDefaults.get(name);
        return declared == null ? "op" : declared;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld() {
        return world;
    }

    /**
     * Queued tasks run only after load and after each console line is handled, not on the next
     * timed tick as with Bukkit's scheduler, so a task queued from an async timer waits until the
     * next console line.
     */
    public void runTask(Runnable task) {
        mainTasks.add(task);
    }

    public Future<?> runTaskTimerAsynchronously(Runnable task, long delay, long period) {
        return asyncTasks.scheduleAtFixedRate(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, delay * MILLIS_PER_TICK, period * MILLIS_PER_TICK, TimeUnit.MILLISECONDS);
    }
}
