/*
 * Immutable pair; both fields are fixed at construction, so a new connection needs a new instance.
 */
package unnamed;

import android.os.IBinder;

/** A controller connected to a session, known by its binder; answers to it go to its tracker. */
public final class ClientInfo {
    public final IBinder binder;
    public final ResultTracker tracker;

    public ClientInfo(IBinder binder, ResultTracker tracker) {
        this.binder = binder;
        this.tracker = tracker;
    }
}
