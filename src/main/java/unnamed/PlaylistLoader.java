/*
 * Holds a loader's state: the playlist, the current item and its start, the last error, and
 * timelines stored per index; loadItem only checks that the index exists.
 */
package unnamed;

import android.util.SparseArray;

import androidx.media3.common.Timeline;

import java.io.IOException;

/**
 * Loads the items of a playlist one at a time: the current index, where it starts and the item,
 * the last load error, and the timelines already known per index.
 */
public class PlaylistLoader {
    public Playlist playlist;
    public IOException loadError;
    public int currentIndex;
    public long currentStart;
    public Object currentItem;
    /**
     * Keyed by item index, so each index holds at most one timeline.
     */
    public final SparseArray<Timeline> timelines = new SparseArray<>();
    public Timeline timeline;

    // An index outside the playlist cannot be loaded.
    public void loadItem(int index, Playlist playlist) throws IOException {
        // Throws before any state changes, so currentIndex, currentStart and currentItem are
        // unchanged after a failed call; an index equal to the item count fails as well.
        if (!playlist.contains(index)) {
            throw new IOException("No playlist item " + index);
        }
    }

    public void onTimeline(Timeline timeline) {
        // Only the newest timeline is kept; each call replaces the one before.
        this.timeline = timeline;
    }
}
