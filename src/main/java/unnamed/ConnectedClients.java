/*
 * Tracks connected controllers in a map keyed by ClientInfo. Both methods synchronize on this
 * object, so verify and find never interleave.
 */
package unnamed;

import android.os.IBinder;

import java.util.Map;

/** The controllers connected to a session, found by their binders. */
public final class ConnectedClients {
    public final Map<ClientInfo, ClientRecord> records = new ClientMap();

    /** Drops the controllers whose process has died. */
    public synchronized void verify() {
        // Clients without a binder are kept. Removing through keySet also removes their records
        // from the map.
        records.keySet().removeIf(client -> client.binder != null && !client.binder.isBinderAlive());
    }

    public synchronized ClientInfo find(IBinder binder) {
        for (ClientInfo client : records.keySet()) {
            // Compares by identity: a match needs the very same binder object, not merely an equal
            // one.
            if (client.binder == binder) return client;
        }
        return null;
    }
}
