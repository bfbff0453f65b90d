/*
 * Keeps the platform compat session and turns the player's queue entries into its queue items.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the platform media session whose queue shows the player's items.
 */
public final class SessionOwner {
    public final MediaSessionCompat queue;

    public SessionOwner(MediaSessionCompat queue) {
        this.queue = queue;
    }

    /** Sets the session's queue to the entries, in order. */
    public static void postItems(MediaSessionCompat session, List entries) {
        List<MediaSessionCompat.QueueItem> items = new ArrayList<>();
        // Each entry must be a QueueEntry; any other object throws ClassCastException before
        // setQueue runs, leaving the session's queue as it was. An empty list sets an empty queue.
        for (Object entry : entries) {
            items.add(((QueueEntry) entry).toQueueItem());
        }
        session.setQueue(items);
    }
}
