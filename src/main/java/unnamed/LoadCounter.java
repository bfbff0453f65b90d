/*
 * An immutable record of one load. Ids are drawn from the shared nextId counter, an AtomicLong, so
 * threads can take ids without locking.
 */
package unnamed;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Describes one load for load events: a process-wide unique id from nextId, the address, when it
 * ran, how long it took and how many bytes it read.
 */
public final class LoadCounter {
    /**
     * Static and shared by every instance; because it is atomic, increments from several threads
     * never lose an update.
     */
    public static final AtomicLong nextId = new AtomicLong();

    public final long loadTaskId;
    public final Uri uri;
    public final long elapsedRealtimeMs;
    public final long loadDurationMs;
    public final long bytesLoaded;

    public LoadCounter(long loadTaskId, Uri uri, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        this.loadTaskId = loadTaskId;
        this.uri = uri;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.loadDurationMs = loadDurationMs;
        this.bytesLoaded = bytesLoaded;
    }
}
