/*
 * Reads the description first and the queue id after it, the reverse of LegacyMediaItem's
 * int-first order, so each must match its own writer.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.media.MediaDescriptionCompat;

/** A queue entry of a legacy session: its description and queue id (kind 23). */
public final class LegacyQueueItem {
    public final MediaDescriptionCompat description;
    public final long queueId;

    public LegacyQueueItem(Parcel parcel) {
        this.description = MediaDescriptionCompat.CREATOR.createFromParcel(parcel);
        this.queueId = parcel.readLong();
    }
}
