/*
 * A bounded first-in, first-out queue of pending events.
 */
package unnamed;

import java.util.ArrayDeque;

/** Events waiting to go to a PlaybackEngine's listeners: up to capacity, oldest dropped first unless strict. */
public final class EventDispatchQueue {
    public final int capacity;
    public final boolean strict;
    public final ArrayDeque<Object> events = new ArrayDeque<>();

    public EventDispatchQueue(int capacity, boolean strict) {
        this.capacity = capacity;
        this.strict = strict;
    }

    public void add(Object event) {
        // At capacity, a strict queue throws; otherwise the oldest event is dropped, so with
        // capacity 3 adding a fourth event keeps the last three.
        if (this.events.size() == this.capacity) {
            if (this.strict) {
                throw new IllegalStateException("Event queue full");
            }
            this.events.poll();
        }
        this.events.add(event);
    }
}
