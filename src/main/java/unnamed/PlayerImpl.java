/*
 * Builds one ExoPlayer from the app context for each instance and exposes it through
 * PlayerParameters. Its listener list mirrors registrations, so adding or removing through it also
 * adds or removes the player-side bridge. releasePlayer unregisters everything before releasing
 * the player.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import com.tornerix.android.tv.App;

import java.util.ArrayList;

/**
 * A player of its own (an ExoPlayer) for one play result. Listeners added to listeners hear its
 * events until it is released.
 */
public final class PlayerImpl extends PlayerParameters {
    public final ListenerList listeners = new ListenerList();

    public PlayerImpl() {
        super(new ExoPlayer.Builder(App.context).build());
    }

    public void setMediaItem(PlayableItem item, long positionMs) {
        setMediaItem(item.mediaItem, positionMs);
    }

    public boolean isLive() {
        return isCurrentMediaItemLive();
    }

    public void releasePlayer() {
        // Iterates a copy. Each listener is unregistered from the player first, then the list is
        // emptied, then the player is released.
        for (PlayerEventListener listener : new ArrayList<>(listeners)) {
            removeListener(listener);
        }
        listeners.clear();
        release();
    }

    /** The listener list; adding and removing also registers with the player. */
    public final class ListenerList extends ArrayList<PlayerEventListener> {
        @Override
        public boolean add(PlayerEventListener listener) {
            addListener(listener);
            return super.add(listener);
        }

        @Override
        public boolean remove(Object listener) {
            // Objects that are not a PlayerEventListener are only removed from the list.
            if (listener instanceof PlayerEventListener) {
                removeListener((PlayerEventListener) listener);
            }
            return super.remove(listener);
        }
    }
}
