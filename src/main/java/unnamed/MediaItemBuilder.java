/*
 * Gathers a media item's id, title and address; build makes a MediaItem from the current values.
 */
package unnamed;

import android.net.Uri;

/**
 * Collects what a MediaItem describes: its id, title and address.
 */
public final class MediaItemBuilder {
    public String mediaId;
    public String title;
    public Uri uri;

    public MediaItem build() {
        return new MediaItem(this);
    }
}
