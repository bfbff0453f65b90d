/*
 * Keeps the most recent TrackLocation for each track type in a SparseArray keyed by trackType.
 * update overwrites any earlier entry for the same type, and get returns null for a type that was
 * never updated.
 */
package unnamed;

import android.util.SparseArray;

/**
 * Follows the selected tracks: tracker keeps the last location per track type.
 */
public final class TrackHandler {
    public final Tracker tracker = new Tracker();

    public static final class Tracker {
        public final SparseArray<TrackLocation> selected = new SparseArray<>();

        public void update(TrackLocation location) {
            this.selected.put(location.trackType, location);
        }

        public TrackLocation get(int trackType) {
            return this.selected.get(trackType);
        }
    }
}
