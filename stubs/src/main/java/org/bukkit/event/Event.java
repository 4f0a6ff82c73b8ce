/* Stand-in for the Bukkit API (not the real one): an event, which a listener may cancel. */
package org.bukkit.event;

public class Event {

    private volatile boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
