/*
 * Builds a media item from MediaItemBuilder and turns it into a media3 item for players and
 * sessions.
 */
package unnamed;

import android.net.Uri;

/**
 * What is playing as the system sees it (session, notification): an id, a title and the address.
 */
public final class MediaItem {
    public final String mediaId;
    public final String title;
    public final Uri uri;

    public MediaItem(MediaItemBuilder builder) {
        // A null id from the builder is replaced, so mediaId is never null.
        this.mediaId = builder.mediaId == null ? "" : builder.mediaId;
        this.title = builder.title;
        this.uri = builder.uri;
    }

    // The same item as a media3 item with the given address, for players and sessions.
    public androidx.media3.common.MediaItem toMedia3(androidx.media3.common.MediaItem base) {
        // With a base item, its address and metadata are kept and only the id and title are
        // replaced. Without one, a new item gets this item's address when it has one.
        androidx.media3.common.MediaItem.Builder builder = base == null ? new androidx.media3.common.MediaItem.Builder() : base.buildUpon();
        builder.setMediaId(mediaId);
        if (base == null && uri != null) builder.setUri(uri);
        androidx.media3.common.MediaMetadata.Builder metadata = base == null ? new androidx.media3.common.MediaMetadata.Builder() : base.mediaMetadata.buildUpon();
        // The title is set even when null, so it always overrides the base title.
        return builder.setMediaMetadata(metadata.setTitle(title).build()).build();
    }
}
