/*
 * Workers share one index and claim videos one at a time until the list ends or the batch is
 * stale. Each claimed title is looked up through PendingRequest, and a match is handed on with its
 * cached poster.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tornerix.android.tv.bean.Vod;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Looks up a list of videos on TMDB; TmdbCache.loadBatch runs one instance on up to four threads,
 * which claim the items one by one through the shared index. A newer batch or a reset stops it.
 */
public final class BatchLoadTask implements Runnable {

    public final int generation;
    public final int batch;
    public final AtomicInteger index;
    public final List<Vod> items;
    public final Consumer<Vod> update;

    public BatchLoadTask(int generation, int batch, AtomicInteger index, List<Vod> items, Consumer<Vod> update) {
        this.generation = generation;
        this.batch = batch;
        this.index = index;
        this.items = items;
        this.update = update;
    }

    @Override
    public void run() {
        while (true) {
            // getAndIncrement gives each item to exactly one thread, even with four threads on the
            // same counter.
            int i = index.getAndIncrement();
            if (i >= items.size()) return;
            // Checked before each item, so a stale task stops at its next claim; the item it is
            // working on still finishes.
            if (generation != TmdbCache.generation.get() || batch != TmdbCache.batch.get()) return;
            Vod vod = items.get(i);
            String title = vod.getName();
            // Titles that are empty or already have info are skipped without a lookup.
            if (TextUtils.isEmpty(title) || TmdbCache.hasInfo(title)) continue;
            // A title already being looked up elsewhere is left to that lookup.
            if (!TmdbCache.pending.add(title)) continue;
            JsonObject found = PendingRequest.load(vod, title, PosterCache.HOME, -1, update);
            // Runs on this worker thread, with the generation the task started under and the
            // poster cached for the title.
            if (found != null) new DispatchRunnable3(generation, found, TmdbCache.posterCache.get(title), vod).run();
        }
    }
}
