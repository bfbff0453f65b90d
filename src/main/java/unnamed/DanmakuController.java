/*
 * Drives a danmaku overlay from a time-sorted DanmakuSource using the generation counter and
 * handler it inherits. load bumps the generation and posts a seek runnable. Each pass in dispatch
 * moves position past every item whose time has come, hands those to the view, refills items with
 * the upcoming window and schedules the next pass FRAME_MS later. A pass carrying an older
 * generation returns at once, so load, seekTo and stop cut off any earlier chain of passes.
 * position, previousPosition and lastTime form one shared cursor and are reset together.
 */
package unnamed;

import androidx.media3.ui.danmaku.DanmakuView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.LongSupplier;

/**
 * Feeds a danmaku overlay from a source in step with the player: every pass hands the view the
 * items whose time has come and keeps the next windowMs of items queued.
 */
public final class DanmakuController extends GenerationTracker {
    // Delay between two passes.
    public static final long FRAME_MS = 100;

    public final DanmakuView view;
    public final LongSupplier clock;
    public final ArrayList<DanmakuItem> items = new ArrayList<>();
    /**
     * Only the items delivered by the latest pass; replaced, not appended to, each pass.
     */
    public DanmakuItem[] visible = new DanmakuItem[0];
    public DanmakuSource source;
    /**
     * Look-ahead span for items; with 0 the queue stays empty.
     */
    public long windowMs;
    /**
     * Passes keep being scheduled while now <= durationMs, even after every item is delivered.
     */
    public long durationMs;
    /**
     * Index in source.items of the next item not yet delivered.
     */
    public int position;
    public int previousPosition = -1;
    /**
     * Clock reading of the previous pass; -1 before the first pass turns jump detection off.
     */
    private long lastTime = -1;

    public DanmakuController(DanmakuView view, LongSupplier clock) {
        this.view = view;
        this.clock = clock;
    }

    // Starts a new generation that shows source from positionMs on.
    public void load(DanmakuSource source, long positionMs) {
        int next = generation.incrementAndGet();
        handler.post(new DanmakuSeekRunnable(this, next, source, positionMs));
    }

    public void seekTo(long positionMs) {
        // Without a source there is nothing to reposition, so the call does nothing.
        if (source != null) load(source, positionMs);
    }

    // Stops the passes and clears the overlay.
    public void stop() {
        // Bumping the generation makes any pass already posted return without touching the view.
        generation.incrementAndGet();
        items.clear();
        visible = new DanmakuItem[0];
        reset();
        if (view != null) view.e();
    }

    public void reset() {
        position = 0;
        previousPosition = -1;
        lastTime = -1;
    }

    // The index of the first item at or after timeMs.
    public int indexOf(long timeMs) {
        // Lower-bound binary search over the sorted items: for times [0, 500, 500, 900], timeMs
        // 500 gives 1 and timeMs 1000 gives 4, the length.
        DanmakuItem[] all = source == null ? new DanmakuItem[0] : source.items;
        int low = 0;
        int high = all.length;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (all[mid].time < timeMs) low = mid + 1;
            else high = mid;
        }
        return low;
    }

    public void schedule(int generation) {
        handler.postDelayed(new DelayedPostRunnable(this, generation, 0), FRAME_MS);
    }

    // Shows the given items at once.
    public void deliver(List ready) {
        if (view == null) return;
        for (Object item : ready) view.add((DanmakuItem) item);
    }

    @Override
    public void dispatch(int generation) {
        if (generation != this.generation.get() || source == null) return;
        // now is on the danmaku timeline: the player clock minus source.startTime, or 0 with no
        // clock.
        long now = clock == null ? 0 : clock.getAsLong() - source.startTime;
        // A jump backwards, or further than a pass, re-seeks instead of flooding the view.
        if (lastTime >= 0 && (now < lastTime || now - lastTime > 2000)) {
            // Example: lastTime 5000 and now 9000 moves position to the first item at or after
            // 9000, so the items in between are skipped rather than delivered in one pass.
            position = indexOf(now);
            previousPosition = position - 1;
        }
        lastTime = now;
        DanmakuItem[] all = source.items;
        ArrayList<DanmakuItem> shown = new ArrayList<>();
        // Delivers every item with time up to and including now, in time order.
        while (position < all.length && all[position].time <= now) {
            shown.add(all[position]);
            position++;
        }
        previousPosition = position - 1;
        deliver(shown);
        visible = shown.toArray(new DanmakuItem[0]);
        items.clear();
        // Queues the upcoming items: with now 10000 and windowMs 60000 it holds those before
        // 70000.
        for (int i = position; i < all.length && all[i].time < now + windowMs; i++) items.add(all[i]);
        // The chain ends only once all items are delivered and now has passed durationMs; a later
        // load or seekTo starts a new one.
        if (position < all.length || now <= durationMs) schedule(generation);
    }
}
