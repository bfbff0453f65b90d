/*
 * Pairs a media3 item with the index of the engine meant to play it. serialize returns the item's
 * own bundle with that index added under the key "index".
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.common.MediaItem;

/**
 * One playable item: the media3 item a player takes, and the index of the player engine it is
 * meant for.
 */
public final class PlayableItem {
    public final MediaItem mediaItem;
    public final int index;

    public PlayableItem(MediaItem mediaItem, int index) {
        this.mediaItem = mediaItem;
        this.index = index;
    }

    public static PlayableItem fromUri(Uri uri) {
        // A bare uri always gets engine index 0.
        return new PlayableItem(MediaItem.fromUri(uri), 0);
    }

    // The item as a bundle for a session client of the given interface version.
    public Bundle serialize(int interfaceVersion, boolean excludeLocal) {
        Bundle bundle = mediaItem.toBundle();
        bundle.putInt("index", index);
        return bundle;
    }
}
