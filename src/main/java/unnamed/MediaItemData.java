/*
 * Carries a media item from a controller and packs it into a Bundle under fixed keys for the
 * session.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

/** A media item as a controller sends it: id, title and address. */
public final class MediaItemData {
    public final String mediaId;
    public final String title;
    public final Uri uri;

    public MediaItemData(String mediaId, String title, Uri uri) {
        this.mediaId = mediaId;
        this.title = title;
        this.uri = uri;
    }

    // Sessions older than interface version 3 do not read the title.
    public Bundle toBundle(int interfaceVersion) {
        Bundle bundle = new Bundle();
        // mediaId is always written, even when null; a null address is left out rather than
        // stored.
        bundle.putString("mediaId", mediaId);
        if (uri != null) {
            bundle.putParcelable("uri", uri);
        }
        if (interfaceVersion >= 3 && title != null) {
            bundle.putString("title", title);
        }
        return bundle;
    }
}
