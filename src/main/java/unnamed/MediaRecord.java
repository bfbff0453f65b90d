/*
 * Wraps a support-library media description so it can be passed around as one record.
 */
package unnamed;

import android.support.v4.media.MediaDescriptionCompat;

/**
 * A media item described for the platform session (id, titles, icon).
 */
public final class MediaRecord {
    public final MediaDescriptionCompat description;

    public MediaRecord(MediaDescriptionCompat description) {
        this.description = description;
    }
}
