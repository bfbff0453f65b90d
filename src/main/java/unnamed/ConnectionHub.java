/*
 * Bookkeeping for browser connections. connections is a concurrent set of delegates and active a
 * concurrent map from key to flag. Both are backed by ConcurrentHashMap, so the executor and other
 * threads can read and write them at the same time.
 */
package unnamed;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * The browser connections of a media library service: who is connected, which subscriptions are
 * active, and the executor their work runs on.
 */
public final class ConnectionHub {
    public final Executor executor;
    public final Set<ConnectionDelegate> connections = ConcurrentHashMap.newKeySet();
    public final Map<String, Boolean> active = new ConcurrentHashMap<>();

    public ConnectionHub(Executor executor) {
        this.executor = executor;
    }

    public boolean isConnected(ConnectionDelegate delegate) {
        // Delegates compare by identity, so only the exact object that was added counts as
        // connected.
        return this.connections.contains(delegate);
    }

    public void setActive(String key, boolean active) {
        this.active.put(key, active);
    }

    public boolean isActive(String key) {
        // A key that was never set, or was set to false, reads as inactive. Boolean.TRUE.equals
        // also copes with the null that get returns.
        return Boolean.TRUE.equals(this.active.get(key));
    }
}
