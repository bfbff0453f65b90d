/*
 * Joins several timelines into one by laying their windows and periods end to end. The constructor
 * works out once where each entry's windows and periods begin, and every lookup then maps a global
 * index to an entry plus a local index and back. Uids are wrapped as a pair of entry index and
 * inner uid, which getIndexOfPeriod unwraps to find the entry again.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.C;

/**
 * The timelines of a playlist's entries one after another: windows and periods are numbered
 * across all entries, and a period's uid is paired with its entry's index.
 */
public final class PlaylistTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;
    private final int[] firstWindow;
    private final int[] firstPeriod;
    private final int windowCount;
    private final int periodCount;

    /**
     * The array is stored as passed in, not copied, so changing it later changes this timeline.
     */
    public PlaylistTimeline(MediaTimeline... timelines) {
        this.timelines = timelines;
        this.firstWindow = new int[timelines.length];
        this.firstPeriod = new int[timelines.length];
        int windows = 0;
        int periods = 0;
        // Running totals, for example window counts 2, 0 and 3 give firstWindow {0, 2, 2} and
        // windowCount 5.
        for (int i = 0; i < timelines.length; i++) {
            this.firstWindow[i] = windows;
            this.firstPeriod[i] = periods;
            windows += timelines[i].getWindowCount();
            periods += timelines[i].getPeriodCount();
        }
        this.windowCount = windows;
        this.periodCount = periods;
    }

    @Override
    public int getWindowCount() {
        return this.windowCount;
    }

    @Override
    public int getPeriodCount() {
        return this.periodCount;
    }

    // The entry holding the index-th item, given each entry's first index.
    private static int entryOf(int[] firsts, int index) {
        // Picks the last entry whose first index is at most index, so an entry with no items that
        // shares its start with the next one is passed over; with firsts {0, 2, 2}, index 3 gives
        // entry 2.
        int entry = 0;
        for (int i = 0; i < firsts.length; i++) {
            if (firsts[i] <= index) {
                entry = i;
            }
        }
        return entry;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        int entry = entryOf(this.firstWindow, windowIndex);
        // The inner timeline fills window using the local index, for example global window 3 with
        // firstWindow {0, 2} becomes window 1 of entry 1.
        this.timelines[entry].getWindow(windowIndex - this.firstWindow[entry], window, defaultPositionProjectionUs);
        // Pairing with the entry index keeps uids from different entries apart, even when two
        // inner timelines use equal uids.
        window.uid = Pair.create(entry, window.uid);
        // The inner period range is local, so it is shifted into global numbering; for example
        // with firstPeriod {0, 1}, local periods 0 to 1 of entry 1 become 1 to 2.
        window.firstPeriodIndex += this.firstPeriod[entry];
        window.lastPeriodIndex += this.firstPeriod[entry];
        return window;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        int entry = entryOf(this.firstPeriod, periodIndex);
        // Same mapping as getWindow, using period starts.
        this.timelines[entry].getPeriod(periodIndex - this.firstPeriod[entry], period, setIds);
        // The owning window is moved to global numbering just as periods are in getWindow.
        period.windowIndex += this.firstWindow[entry];
        // The uid is wrapped only when ids were asked for, since otherwise the inner timeline need
        // not have set it.
        if (setIds) {
            period.uid = Pair.create(entry, period.uid);
        }
        return period;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        // Any uid that is not a Pair with an Integer first cannot have come from this timeline, so
        // it is reported as unset.
        if (!(uid instanceof Pair) || !(((Pair) uid).first instanceof Integer)) {
            return C.INDEX_UNSET;
        }
        int entry = (Integer) ((Pair) uid).first;
        // An entry number out of range is also unset, rather than an array error.
        if (entry < 0 || entry >= this.timelines.length) {
            return C.INDEX_UNSET;
        }
        int index = this.timelines[entry].getIndexOfPeriod(((Pair) uid).second);
        // An unset inner result stays unset and is never shifted; a found index is moved by the
        // entry's first period.
        return index == C.INDEX_UNSET ? C.INDEX_UNSET : index + this.firstPeriod[entry];
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        int entry = entryOf(this.firstPeriod, periodIndex);
        // Builds the same pair that getPeriod gives when setIds is true, so getIndexOfPeriod can
        // map it back to periodIndex.
        return Pair.create(entry, this.timelines[entry].getUidOfPeriod(periodIndex - this.firstPeriod[entry]));
    }
}
