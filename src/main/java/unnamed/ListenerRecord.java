/*
 * Bundles what a hub needs to notify one listener later: a weak handle to the listener, the
 * executor to run the notice on, and a supplier of the hub's state.
 */
package unnamed;

import androidx.media3.common.util.NetworkTypeObserver;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.function.IntSupplier;

/**
 * One listener of a ListenerHub: the listener is held weakly so the hub never keeps it alive, and
 * it is told the hub's state on its own executor (see ResumeRunnable kind 15).
 */
public final class ListenerRecord {
    /**
     * get returns null once the listener has been collected, so code using it must check for null
     * before calling it.
     */
    public final WeakReference<NetworkTypeObserver.Listener> reference;
    public final Executor executor;
    // Reads the hub's current state when the notice runs, so a late notice reports the latest.
    public final IntSupplier state;

    public ListenerRecord(NetworkTypeObserver.Listener listener, Executor executor, IntSupplier state) {
        // Only the weak reference is kept; nothing here holds the listener strongly.
        this.reference = new WeakReference<>(listener);
        this.executor = executor;
        this.state = state;
    }
}
