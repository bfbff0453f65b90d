/*
 * Keeps the tracker it was made for inside a Ref, so the owner can be reached later.
 */
package unnamed;

/**
 * Hears about playlists for a tracker, reached through ref.owner.
 */
public final class PlaylistListener {
    public final Ref ref;

    public static final class Ref {
        /**
         * Stored as a plain Object, so a reader has to cast it back to PlaylistTracker.
         */
        public final Object owner;

        public Ref(Object owner) {
            this.owner = owner;
        }
    }

    public PlaylistListener(PlaylistTracker tracker) {
        this.ref = new Ref(tracker);
    }
}
