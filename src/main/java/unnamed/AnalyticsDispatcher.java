/*
 * Fans an event out to all registered listeners after recording its time under the event id, so
 * the stored time per id is always that of the latest send.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends analytics events to its listeners, each stamped with an EventTime for the period it
 * concerns (by default the period being read).
 */
public final class AnalyticsDispatcher {
    /**
     * The list is copy-on-write, so send iterates a snapshot, and listeners added or removed
     * during a send do not break the loop.
     */
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    public final Queue queue = new Queue();
    public final SparseEvents lastEvents = new SparseEvents();

    // The periods the player is at: playing, reading and loading.
    public static final class Queue {
        public Object playingPeriod;
        public Object readingPeriod;
        public Object loadingPeriod;
    }

    // The last event time sent per event id.
    public static final class SparseEvents extends android.util.SparseArray<EventTime> {
    }

    public void addListener(Object listener) {
        // addIfAbsent keeps each listener once, so adding one twice still gives a single call per
        // event.
        this.listeners.addIfAbsent(listener);
    }

    public void removeListener(Object listener) {
        this.listeners.remove(listener);
    }

    /** An event time for the period, or with no period when it is null. */
    public EventTime eventTimeFor(MediaPeriodId periodId) {
        return new EventTime(SystemClock.elapsedRealtime(), null, 0, periodId);
    }

    public void send(EventTime eventTime, int eventId, ListenerEvent event) {
        this.lastEvents.put(eventId, eventTime);
        for (Object listener : this.listeners) {
            event.invoke(listener);
        }
    }
}
