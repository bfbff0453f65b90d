/*
 * A thread-safe first-in, first-out list: every method locks the instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscriptions of one connection waiting to be served, in arrival order.
 */
public final class PendingQueue {
    private final List<Subscription> items = new ArrayList<>();

    public synchronized void add(Subscription subscription) {
        this.items.add(subscription);
    }

    /** Takes every waiting subscription out of the queue. */
    public synchronized List<Subscription> drain() {
        // Copying and clearing under one lock means a subscription added meanwhile is neither lost
        // nor returned twice. An empty queue gives an empty list.
        List<Subscription> out = new ArrayList<>(this.items);
        this.items.clear();
        return out;
    }

    public synchronized int size() {
        return this.items.size();
    }
}
