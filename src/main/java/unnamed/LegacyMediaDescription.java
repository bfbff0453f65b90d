/*
 * Wraps a compat description converted from a platform object, which arrives untyped and is
 * converted by MediaDescriptionCompat.
 */
package unnamed;

import android.support.v4.media.MediaDescriptionCompat;

/** A media description read from the platform's (kind 19). */
public final class LegacyMediaDescription {
    public final MediaDescriptionCompat description;

    public LegacyMediaDescription(MediaDescriptionCompat description) {
        this.description = description;
    }

    public static LegacyMediaDescription fromMediaDescription(Object description) {
        return new LegacyMediaDescription(MediaDescriptionCompat.fromMediaDescription(description));
    }
}
