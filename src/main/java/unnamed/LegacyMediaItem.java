/*
 * Reads a media item from a parcel in a fixed order: an int of flags, then the description through
 * MediaDescriptionCompat's CREATOR, matching the writer's order.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.media.MediaDescriptionCompat;

/** A browsable or playable media item as parcelled: its flags and description (kind 17). */
public final class LegacyMediaItem {
    public final int flags;
    public final MediaDescriptionCompat description;

    public LegacyMediaItem(Parcel parcel) {
        this.flags = parcel.readInt();
        this.description = MediaDescriptionCompat.CREATOR.createFromParcel(parcel);
    }
}
