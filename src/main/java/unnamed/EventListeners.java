/*
 * Keeps listeners in a copy-on-write list, so sendEvent iterates a snapshot and listeners may add
 * or remove themselves during delivery; addIfAbsent drops duplicates. lastEvents keeps only the
 * newest event per code.
 */
package unnamed;

import android.util.SparseArray;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of a controller. sendEvent hands the event to every listener at once and remembers
 * the last event of each code.
 */
public final class EventListeners {
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    public final SparseArray<ListenerEvent> lastEvents = new SparseArray<>();

    public void add(Object listener) {
        listeners.addIfAbsent(listener);
    }

    public void remove(Object listener) {
        listeners.remove(listener);
    }

    public void sendEvent(int eventCode, ListenerEvent event) {
        // Recorded before delivery, so it holds the event even if a listener throws.
        lastEvents.put(eventCode, event);
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}
