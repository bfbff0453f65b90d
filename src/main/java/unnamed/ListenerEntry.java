/*
 * Pairs a listener with the handler that delivers its events and adds per-listener bookkeeping.
 * Both flags start false and the flags builder starts empty, so a new entry is live and owes
 * nothing.
 */
package unnamed;

import android.os.Handler;

/**
 * A listener with the handler its events are delivered on; as a member of a listener set it
 * also tracks whether it was released and whether an iteration-finished event is owed.
 */
public final class ListenerEntry {
    public final Handler handler;
    public final Object listener;
    public boolean released;
    public boolean needsIterationFinishedEvent;
    // The event flags gathered for the listener since its last iteration-finished call.
    public SparseSetBuilder flagsBuilder = new SparseSetBuilder(3);

    public ListenerEntry(Handler handler, Object listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
