/*
 * Wraps a single url that names a playlist.
 */
package unnamed;

import android.net.Uri;

/**
 * A playlist the player is told about, by its url.
 */
public final class PlaylistEntry {
    public final Uri url;

    public PlaylistEntry(Uri url) {
        this.url = url;
    }
}
