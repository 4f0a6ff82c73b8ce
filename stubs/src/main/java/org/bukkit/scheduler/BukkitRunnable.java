/* Stand-in for the Bukkit API (not the real one): a task that schedules itself on the server. */
package org.bukkit.scheduler;

import java.util.concurrent.Future;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {

    private volatile Future<?> future;

    /** Runs on the main thread on the next tick. */
    public BukkitTask runTask(JavaPlugin plugin) {
        plugin.getServer().runTask(this);
        return this;
    }

    /** Runs on another thread after delay ticks, then every period ticks until cancelled. */
    public BukkitTask runTaskTimerAsynchronously(JavaPlugin plugin, long delay, long period) {
        future = plugin.getServer().runTaskTimerAsynchronously(this, delay, period);
        return this;
    }

    @Override
    public void cancel() {
        if (future != null) {
            future.cancel(false);
        }
    }
}
