/*
 * Holds one static comparison of PlayerStateInfo values; the class cannot be instantiated.
 */
package unnamed;

/** Helpers for comparing player states. */
public final class PlayerCommandUtils {
    private PlayerCommandUtils() {
    }

    // A state is newer when it changed anything a controller shows.
    public static boolean isNewer(PlayerStateInfo incoming, PlayerStateInfo current) {
        // snapshot is compared by reference, so an equal but separate snapshot still counts as
        // newer.
        return incoming.playWhenReady != current.playWhenReady || incoming.playbackState != current.playbackState || incoming.snapshot != current.snapshot;
    }
}
