/*
 * Carries one listed media item's display values, fixed at construction. Any field may be null,
 * because none is checked.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * A media item as the session lists it: id, title, subtitle, artwork and extras.
 */
public final class MediaEntry {
    public final String mediaId;
    public final CharSequence title;
    public final CharSequence subtitle;
    public final Uri artworkUri;
    public final Bundle extras;

    public MediaEntry(String mediaId, CharSequence title, CharSequence subtitle, Uri artworkUri, Bundle extras) {
        this.mediaId = mediaId;
        this.title = title;
        this.subtitle = subtitle;
        this.artworkUri = artworkUri;
        this.extras = extras;
    }
}
