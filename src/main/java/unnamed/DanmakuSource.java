/*
 * Keeps only the DanmakuItem samples and sorts them by time, which the controller's binary search
 * and forward cursor rely on.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

/**
 * The danmaku of one video, ordered by time. startTime is where the danmaku timeline starts on the
 * player's timeline.
 */
public final class DanmakuSource {
    public final DanmakuItem[] items;
    public long startTime;

    public DanmakuSource(TimedSample[] samples) {
        DanmakuItem[] list = new DanmakuItem[samples.length];
        int count = 0;
        // Non-danmaku samples are skipped; count ends as the number kept and copyOf trims the
        // array to it.
        for (TimedSample sample : samples) if (sample instanceof DanmakuItem) list[count++] = (DanmakuItem) sample;
        this.items = Arrays.copyOf(list, count);
        // Arrays.sort on objects is stable, so items with equal times keep their input order.
        Arrays.sort(this.items, Comparator.comparingLong(item -> item.time));
    }

    // The time of the last item, 0 when there is none.
    public long getDuration() {
        return items.length == 0 ? 0 : items[items.length - 1].time;
    }

    public int size() {
        return items.length;
    }
}
