/*
 * Fetches TMDB details on whatever thread runs it and merges them into a copy of the title's
 * cached poster array. The copy is stored only when a slot changed. The finally block always frees
 * the request counter and the loading mark, even when the fetch throws. update is handed back
 * through App.post, and only if no reset changed the generation while the fetch ran.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Vod;

import java.util.Arrays;
import java.util.function.Consumer;

/**
 * Fetches a title's TMDB details into its cached array, by kind: 0 the episode status (slot 6)
 * and the latest season, 1 the backdrop (slot 1); both fill an empty overview (slot 2), logo
 * (slot 7) and episode count (slot 8). It releases the title's in-flight mark and the request slot TmdbCache took for it,
 * and tells update on the main thread unless a reset came in between.
 */
public final class BackdropTask implements Runnable {

    public final int generation;
    public final String tmdbId;
    public final String mediaType;
    public final String title;
    public final Consumer<Vod> update;
    public final Vod vod;
    public final int kind;

    public BackdropTask(int generation, String tmdbId, String mediaType, String title, Consumer<Vod> update, Vod vod, int kind) {
        this.generation = generation;
        this.tmdbId = tmdbId;
        this.mediaType = mediaType;
        this.title = title;
        this.update = update;
        this.vod = vod;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // {overview, status, logo, episodes, seasons, backdrop}
            String[] details = TmdbApi.fetchDetails(tmdbId, mediaType);
            String[] info = TmdbCache.posterCache.get(title);
            // A title that is not cached returns here. The finally block still runs, and update is
            // skipped.
            if (info == null) return;
            // The array is copied rather than edited in place, and grown to at least 9 slots so
            // indexes 6 to 8 exist; a 5-slot array gets nulls in slots 5 to 8.
            String[] copy = Arrays.copyOf(info, Math.max(9, info.length));
            boolean changed = false;
            if (kind == 0) {
                if (!TextUtils.isEmpty(details[1])) {
                    copy[6] = details[1];
                    changed = true;
                }
                if (!TextUtils.isEmpty(details[4])) TmdbCache.putSeason(title, details[4]);
            } else if (!TextUtils.isEmpty(details[5])) {
                copy[1] = details[5];
                changed = true;
            }
            // Slots 2, 7 and 8 are filled only when empty, so existing values are never
            // overwritten.
            if (TextUtils.isEmpty(copy[2]) && !TextUtils.isEmpty(details[0])) {
                copy[2] = details[0];
                changed = true;
            }
            if (TextUtils.isEmpty(copy[7]) && !TextUtils.isEmpty(details[2])) {
                copy[7] = details[2];
                changed = true;
            }
            if (TextUtils.isEmpty(copy[8]) && !TextUtils.isEmpty(details[3])) {
                copy[8] = details[3];
                changed = true;
            }
            // The cache is written only when at least one slot changed.
            if (changed) TmdbCache.putPosterInfo(title, copy, true);
        } finally {
            // This runs even when fetchDetails throws, so neither the counter nor the loading set
            // is left marked. The exception still propagates, and update is then not called.
            TmdbCache.activeRequests.decrementAndGet();
            if (kind == 0) TmdbCache.episodeLoading.remove(title);
            else TmdbCache.backdropLoading.remove(title);
        }
        // update is called even when nothing changed. A changed generation means a reset came in
        // during the fetch, so the result is not reported.
        if (update != null && generation == TmdbCache.generation.get()) App.post(() -> update.accept(vod));
    }
}
