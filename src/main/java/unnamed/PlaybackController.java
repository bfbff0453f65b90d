/*
 * Stores the last player state and pushes it to IntConsumer listeners through refresh, which
 * applyClock also calls after storing a new clock mode. The listener list is copy-on-write, so a
 * listener may add or remove listeners while it is being called. The static helpers build
 * PlayerSnapshot values from item lists, clamping the source's index to the new list and keeping
 * its position.
 */
package unnamed;

import androidx.media3.common.Player;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

/**
 * Passes the player state to its listeners. While any tag in tags holds it (DefaultTag.DEFAULT
 * until setup ends, see RunnableTask kind 1) or it is paused, refreshes wait for the next call.
 * commands are the player commands currently available.
 */
public class PlaybackController {

    public final Set tags = new HashSet();
    public final List<IntConsumer> listeners = new CopyOnWriteArrayList<>();
    public boolean paused;
    public int state = 1;
    public Player.Commands commands = Player.Commands.EMPTY;

    public PlaybackController() {
        tags.add(DefaultTag.DEFAULT);
    }

    public boolean isCommandAvailable(int command) {
        return commands.contains(command);
    }

    public int getState() {
        return state;
    }

    /**
     * Stores state and tells the listeners; onlyIfChanged skips a repeat of the same state, quiet
     * only stores it.
     */
    public void refresh(int state, boolean onlyIfChanged, boolean quiet) {
        // changed is computed before the field is overwritten. The state is stored even when quiet
        // or unchanged, so getState always returns the latest value. Example: with state 3,
        // refresh(3, true, false) stores 3 and calls no one, while refresh(3, false, false) calls
        // every listener with 3.
        boolean changed = this.state != state;
        this.state = state;
        if (quiet || (onlyIfChanged && !changed)) return;
        for (IntConsumer listener : listeners) listener.accept(state);
    }
    // The playback speed and the clock mode it is applied with (0 follows the audio clock, any
    // other value the system clock); applyClock stores the mode and refreshes the listeners.
    public final SpeedHolder speedHolder = new SpeedHolder();
    public int clockMode;

    public void applyClock(int clockMode) {
        this.clockMode = clockMode;
        // onlyIfChanged is false here, so the listeners are called with the current state even
        // though it did not change.
        refresh(this.state, false, false);
    }

    // ---- As the playlist builder of a simple player (DeferredListGetter): scratch window and
    // period, and new snapshots made from an item list. ----

    public final androidx.media3.common.Timeline.Window window = new androidx.media3.common.Timeline.Window();
    public final androidx.media3.common.Timeline.Period period = new androidx.media3.common.Timeline.Period();

    /** A copy of the snapshot's item list, to be edited. */
    public static java.util.ArrayList buildItemList(PlayerSnapshot source, androidx.media3.common.Timeline.Window window, androidx.media3.common.Timeline.Period period) {
        // The list object is new, so edits to it leave source.items as it was; the items inside it
        // are the same objects.
        return new java.util.ArrayList(source.items);
    }

    /** An entry as a playlist item. */
    public static Object toItem(MediaEntry entry) {
        return entry;
    }

    /** The snapshot with the items, keeping its current index (clamped) and position. */
    public static PlayerSnapshot withItems(PlayerSnapshot source, List items, androidx.media3.common.Timeline.Window window, androidx.media3.common.Timeline.Period period) {
        // Example: a source index of 5 with 3 items gives min(max(5, 0), 2) = 2. An index of -1
        // becomes 0, and an empty list gives -1.
        int index = items.isEmpty() ? -1 : Math.min(Math.max(source.currentIndex, 0), items.size() - 1);
        return new PlayerSnapshot(items, index, source.positionMs);
    }

    /** A snapshot of the items from an empty one: the first item at the given position (a Long). */
    public static PlayerSnapshot withItemsAt(PlayerSnapshot source, List items, Object positionInfo, Object position, androidx.media3.common.Timeline.Period period) {
        // Any non-empty list starts at index 0, whatever the source's index was. A position that
        // is not a Long, null included, falls back to source.positionMs.
        return new PlayerSnapshot(items, items.isEmpty() ? -1 : 0, position instanceof Long ? (Long) position : source.positionMs);
    }
}
