/*
 * A session holds a media queue and an optional Connection to a remote Player. play hands a
 * request's items to that player, and positionOf reads where an item's clip begins. Without a
 * connection, play does nothing.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * A queue played on a remote player (PlayerCommandRunnable's commands act on it): the connection
 * to that player while there is one, whether the session is the active one, its items and the
 * item that is current.
 */
public final class RemoteSession {

    public Connection connection;
    public boolean active;
    public final List<MediaItem> items = new ArrayList<>();
    public MediaItem current;

    /** Where item starts: its clip's start, 0 for a whole one. */
    public static long positionOf(MediaItem item) {
        // A null item counts as starting at 0. Otherwise the clipping start is returned, which is
        // 0 for an unclipped item.
        return item == null ? 0L : item.clippingConfiguration.startPositionMs;
    }

    /** Plays the request's items on the remote player, from its current item at its position. */
    public void play(PlayRequest request) {
        if (connection == null) return;
        // indexOf returns -1 when current is null or not in the list, so the max turns that into
        // the first item. Example: items [A, B, C] with current B gives index 1.
        int index = Math.max(0, request.items.indexOf(request.current));
        // The items, start index and position are set before prepare and play, so playback begins
        // at the requested item and position.
        connection.player.setMediaItems(request.items, index, request.position);
        connection.player.prepare();
        connection.player.play();
    }

    /** The link to the remote player. */
    public static final class Connection {
        public final Player player;

        public Connection(Player player) {
            this.player = player;
        }

        public void stop() {
            player.stop();
        }
    }
}
