/*
 * Extends the app's player wrapper with listener registration and small helpers for items, tracks,
 * position and shuffle. Each PlayerEventListener is wrapped in one PlaybackListenerBridge kept in
 * a map. Removing the listener can then find and unregister that same bridge.
 */
package unnamed;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's player: a media3 player with PlayerEventListener listeners and the track, item and
 * position helpers the app calls.
 */
public class PlayerParameters extends Players {
    private final Map<PlayerEventListener, PlaybackListenerBridge> bridges = new HashMap<>();

    public PlayerParameters(Player player) {
        super(player);
    }

    public void addListener(PlayerEventListener listener) {
        // Null is ignored, and a listener already present is not added again, so it hears each
        // event once.
        if (listener == null || bridges.containsKey(listener)) return;
        PlaybackListenerBridge bridge = new PlaybackListenerBridge(listener);
        bridges.put(listener, bridge);
        addListener(bridge);
    }

    public void removeListener(PlayerEventListener listener) {
        PlaybackListenerBridge bridge = bridges.remove(listener);
        // A listener that was never added finds no bridge, and nothing happens.
        if (bridge != null) removeListener(bridge);
    }

    // The current media item as a one-item list, null when nothing is loaded.
    public ItemList getCurrentItemList() {
        MediaItem item = getCurrentMediaItem();
        return item == null ? null : new ItemList(java.util.Collections.singletonList(item));
    }

    public int getCurrentItemIndex() {
        return getCurrentMediaItemIndex();
    }

    // Puts the (first) media item of list at index, keeping playback where it is.
    public void replaceItemAt(int index, ItemList list) {
        // Only the first item of list is used. An empty list or an index outside the playlist,
        // e.g. 3 with three items, changes nothing.
        if (list == null || list.size() == 0) return;
        if (index < 0 || index >= getMediaItemCount()) return;
        replaceMediaItem(index, (MediaItem) list.get(0));
    }

    public TracksSnapshot getTrackGroups() {
        return new TracksSnapshot(getCurrentTracks());
    }

    // Seeks to positionMs.
    public void applyPosition(long positionMs) {
        seekTo(positionMs);
    }

    // Seeks by offsetMs from where playback is.
    public void applyAlternatePosition(long offsetMs) {
        // Clamped at 0 only: at 4,000 ms an offset of -10,000 seeks to 0.
        seekTo(Math.max(0, getCurrentPosition() + offsetMs));
    }

    public boolean isShuffle() {
        return getShuffleModeEnabled();
    }

    // 1 turns shuffle on, 0 off.
    public void setShuffle(int mode) {
        setShuffleModeEnabled(mode != 0);
    }
}
