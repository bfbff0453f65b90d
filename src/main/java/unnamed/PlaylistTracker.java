/*
 * Holds the tracked playlists in a map inside its State.
 */
package unnamed;

import android.net.Uri;

import java.util.HashMap;

/**
 * Follows the media playlists of a stream; state.bundles holds each by url.
 */
public final class PlaylistTracker {
    public final State state = new State();

    public static final class State {
        /**
         * Keyed by Uri, so two equal Uris share one bundle.
         */
        public final HashMap<Uri, PlaylistBundle> bundles = new HashMap<>();
    }
}
