/*
 * An immutable snapshot of a play request, set once in the constructor.
 */
package unnamed;

import androidx.media3.common.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * What a RemoteSession is asked to play: the items, the one to start with and where in it (ms).
 */
public final class PlayRequest {

    public final List<MediaItem> items;
    public final MediaItem current;
    public final long position;

    public PlayRequest(List<MediaItem> items, MediaItem current, long position) {
        // Copied so that later changes to the caller's list do not reach this request.
        this.items = new ArrayList<>(items);
        this.current = current;
        this.position = position;
    }
}
