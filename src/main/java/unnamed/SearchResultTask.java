/*
 * Posted work that hands a result list to a waiting callback. deliver is the shared routine that
 * tells the callback types apart.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Kind 4 hands a browser's search results (the found items) to whoever waits for them.
 */
public final class SearchResultTask implements Runnable {
    public final int kind;
    public final ConnectionDelegate delegate;
    public final ControllerInfo info;
    public final String query;
    public final ItemList items;
    public final Object callback;

    public SearchResultTask(ConnectionDelegate delegate, ControllerInfo info, String query, ItemList items, Object callback, int kind) {
        this.kind = kind;
        this.delegate = delegate;
        this.info = info;
        this.query = query;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only callback and items are used when the task runs.
        deliver(this.callback, this.items);
    }

    /** Gives value to a waiting sink, consumer or result consumer; other callbacks get nothing. */
    public static void deliver(Object callback, Object value) {
        // The order matters: an object that is both a ResultSink and a Consumer gets only
        // complete. A null callback, or one of any other type, receives nothing and raises no
        // error.
        if (callback instanceof ResultSink) {
            ((ResultSink) callback).complete(value);
        } else if (callback instanceof Consumer) {
            ((Consumer) callback).accept(value);
        } else if (callback instanceof ResultConsumer) {
            ((ResultConsumer) callback).accept(value);
        }
    }
}
