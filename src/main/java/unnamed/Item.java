/*
 * Timeline that shows several child timelines as one window, with the children's periods laid end
 * to end. A combined period index is mapped to a child by searching firstPeriodIndices, and that
 * child answers with its local index. Period uids are Pair(childIndex, childUid): getPeriod and
 * getUidOfPeriod build them, and getIndexOfPeriod and getPeriodByUid take them apart.
 * startPositionsUs holds one start per combined period, so its size is the period count. Each
 * period lasts until the next start, and windowDurationUs closes the last one.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.Timeline.Period;
import androidx.media3.common.Timeline.Window;

import java.util.List;

public final class Item extends Timeline {
    public final ImmutableListBase childTimelines;
    /**
     * Combined index of each child's first period, one entry per child in child order; the binary
     * searches below need it ascending.
     */
    public final ImmutableListBase firstPeriodIndices;
    public final boolean isDynamic;
    public final boolean isSeekable;
    public final MediaItem mediaItem;
    public final Object manifest;
    public final long windowDurationUs;
    public final long defaultPositionUs;
    /**
     * Start of each combined period within the window, in microseconds; entry i belongs to
     * combined period i.
     */
    public final ImmutableListBase startPositionsUs;

    public Item(MediaItem mediaItem, ImmutableObjectArrayList childTimelines, ImmutableObjectArrayList firstPeriodIndices, ImmutableObjectArrayList startPositionsUs, boolean isSeekable, boolean isDynamic, long windowDurationUs, long defaultPositionUs, Object manifest) {
        this.mediaItem = mediaItem;
        this.childTimelines = childTimelines;
        this.firstPeriodIndices = firstPeriodIndices;
        this.startPositionsUs = startPositionsUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.windowDurationUs = windowDurationUs;
        this.defaultPositionUs = defaultPositionUs;
        this.manifest = manifest;
    }

    @Override
    public final int getIndexOfPeriod(Object obj) {
        int periodIndex;
        if (obj instanceof Pair) {
            Pair pair = (Pair) obj;
            Object obj2 = pair.first;
            // Only a Pair whose first element is an Integer child index is understood; if the
            // child does not know the second element, -1 is returned as well.
            if ((obj2 instanceof Integer) && (periodIndex = ((Timeline) this.childTimelines.get(((Integer) obj2).intValue())).getIndexOfPeriod(pair.second)) != -1) {
                // The child-local index is shifted by the child's first combined index, so local 1
                // in a child starting at 3 gives 4.
                return (Integer) this.firstPeriodIndices.get(((Integer) obj2).intValue()) + periodIndex;
            }
        }
        return -1;
    }

    @Override
    public final Period getPeriod(int i, Period periodHolder, boolean z) {
        // Finds the child that holds combined period i, then subtracts that child's first index;
        // with firstPeriodIndices [0, 3] and i = 4 the child is 1 and the local index is 4 - 3 =
        // 1.
        int d = ArrayUtil.binarySearchFloor(this.firstPeriodIndices, Integer.valueOf(i + 1), false, false);
        int intValue = ((Integer) this.firstPeriodIndices.get(d)).intValue();
        ((Timeline) this.childTimelines.get(d)).getPeriod(i - intValue, periodHolder, z);
        // The child's period data is overwritten so the period belongs to the single window and
        // carries this timeline's start and duration.
        periodHolder.windowIndex = 0;
        periodHolder.positionInWindowUs = (Long) this.startPositionsUs.get(i);
        periodHolder.durationUs = getPeriodDurationUs(periodHolder, i);
        if (z) {
            Object obj = periodHolder.uid;
            // getClass throws if the child gave no uid, so a null uid is never wrapped.
            obj.getClass();
            periodHolder.uid = Pair.create(Integer.valueOf(d), obj);
        }
        return periodHolder;
    }

    @Override
    public final Period getPeriodByUid(Object obj, Period periodHolder) {
        // The uid must be a Pair of the form built by getPeriod or getUidOfPeriod, otherwise the
        // casts throw.
        Pair pair = (Pair) obj;
        Object obj2 = pair.first;
        Object obj3 = pair.second;
        Timeline timeline = (Timeline) this.childTimelines.get(((Integer) obj2).intValue());
        int intValue = ((Integer) this.firstPeriodIndices.get(((Integer) obj2).intValue())).intValue() + timeline.getIndexOfPeriod(obj3);
        timeline.getPeriodByUid(obj3, periodHolder);
        periodHolder.windowIndex = 0;
        periodHolder.positionInWindowUs = (Long) this.startPositionsUs.get(intValue);
        periodHolder.durationUs = getPeriodDurationUs(periodHolder, intValue);
        // The combined Pair uid replaces the uid the child just wrote.
        periodHolder.uid = obj;
        return periodHolder;
    }

    @Override
    public final int getPeriodCount() {
        return this.startPositionsUs.size();
    }

    @Override
    public final Object getUidOfPeriod(int i) {
        int d = ArrayUtil.binarySearchFloor(this.firstPeriodIndices, Integer.valueOf(i + 1), false, false);
        return Pair.create(Integer.valueOf(d), ((Timeline) this.childTimelines.get(d)).getUidOfPeriod(i - ((Integer) this.firstPeriodIndices.get(d)).intValue()));
    }

    @Override
    public final Window getWindow(int i, Window window, long j) {
        int size = this.startPositionsUs.size() - 1;
        // The window index and position arguments are ignored: there is one window spanning
        // combined periods 0 to size - 1, and the negated first start becomes the position in the
        // first period.
        window.set(Window.SINGLE_WINDOW_UID, this.mediaItem, this.manifest, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, this.isSeekable, this.isDynamic, null, this.defaultPositionUs, this.windowDurationUs, 0, size, -((Long) this.startPositionsUs.get(0)).longValue());
        return window;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    public final long getPeriodDurationUs(Period periodHolder, int i) {
        // A child period whose duration is the -9223372036854775807 sentinel keeps that sentinel
        // instead of a computed gap.
        if (periodHolder.durationUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        long longValue = ((Long) this.startPositionsUs.get(i)).longValue();
        // With starts [0, 10000000] and windowDurationUs 25000000, period 0 lasts 10000000 and the
        // last period lasts 15000000.
        return (i == this.startPositionsUs.size() + -1 ? this.windowDurationUs : ((Long) this.startPositionsUs.get(i + 1)).longValue()) - longValue;
    }
}
