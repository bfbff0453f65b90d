/*
 * Copies the groups of a media3 Tracks object into TrackGroupEntry wrappers when constructed and
 * exposes them as a list that cannot be changed through AbstractList's mutators.
 */
package unnamed;

import androidx.media3.common.Tracks;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The player's track groups at one moment.
 */
public final class TracksSnapshot {
    // A read-only list whose iterators are ReadOnlyIterators.
    public static final class Groups extends AbstractList<TrackGroupEntry> {
        /**
         * entries is filled by the constructor and never exposed, so no outside code can change
         * the list.
         */
        private final List<TrackGroupEntry> entries;

        Groups(List<TrackGroupEntry> entries) {
            this.entries = entries;
        }

        @Override
        public TrackGroupEntry get(int index) {
            return entries.get(index);
        }

        @Override
        public int size() {
            return entries.size();
        }

        @Override
        public ReadOnlyIterator listIterator(int index) {
            return new ReadOnlyIterator(entries.listIterator(index));
        }
    }

    public final Groups groups;

    public TracksSnapshot(Tracks tracks) {
        ArrayList<TrackGroupEntry> entries = new ArrayList<>();
        // One TrackGroupEntry is made per group, in the order getGroups returns them.
        for (Tracks.Group group : tracks.getGroups()) entries.add(new TrackGroupEntry(group));
        this.groups = new Groups(entries);
    }
}
