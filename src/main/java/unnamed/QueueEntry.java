/*
 * record supplies what the platform shows for the entry; item is carried but not used by
 * toQueueItem.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

/**
 * One entry of the platform session's queue: a described item and its queue id.
 */
public final class QueueEntry {
    public final Object item;
    public final MediaRecord record;
    public final long queueId;

    public QueueEntry(Object item, MediaRecord record, long queueId) {
        this.item = item;
        this.record = record;
        this.queueId = queueId;
    }

    public MediaSessionCompat.QueueItem toQueueItem() {
        // Builds a new QueueItem on each call from the record's description and queueId.
        return new MediaSessionCompat.QueueItem(this.record.description, this.queueId);
    }
}
