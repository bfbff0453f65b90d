/*
 * run has two paths: kinds 0, 1 and 2, set only by the six-argument constructor, queue PosterCache
 * requests and return, while kind -1 from the five-argument constructor looks up the logo. The
 * lookup's releases sit in finally, so they happen even when a fetch throws, and the update is
 * posted only after them.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Vod;

import java.util.function.Consumer;

/**
 * Fetches a video's TMDB logo (taken from details when they carry images, else asked of TMDB by
 * the cached id and media type), stores it as the title's poster URL and hands it to the title's
 * waiters. It releases the title's queued mark and request slot, and tells update on the main
 * thread unless a reset came in between.
 */
public final class VodPosterTask implements Runnable {

    public final int generation;
    public final JsonObject details;
    public final String key;
    public final Consumer<Vod> update;
    public final Vod vod;

    public VodPosterTask(int generation, JsonObject details, String key, Consumer<Vod> update, Vod vod) {
        this.generation = generation;
        this.details = details;
        this.key = key;
        this.update = update;
        this.vod = vod;
    }

    // The home screen's preload of a card's TMDB backdrop and logo into the poster cache (kind 1),
    // so the hero finds them on disk when the card gets the focus.
    public int kind = -1;
    public String backdrop;
    public String logo;
    public int position;

    // Kinds 0 (the history screen, item a History) and 2 (the keep screen, item a Keep) preload
    // the same way.
    public Object host;
    public Object item;

    public VodPosterTask(Object host, String backdrop, int position, String logo, Object item, int kind) {
        // Only a Vod item supplies a key and vod; History or Keep items leave them null, which the
        // preload path never reads.
        this(0, null, item instanceof Vod ? ((Vod) item).getName() : null, null, item instanceof Vod ? (Vod) item : null);
        this.host = host;
        this.item = item;
        this.backdrop = backdrop;
        this.position = position;
        this.logo = logo;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 || kind == 1 || kind == 2) {
            PosterCache.requestPoster(backdrop, PosterCache.HOME, position, false, null);
            // The backdrop is always requested, the logo only when non-empty.
            if (!TextUtils.isEmpty(logo)) PosterCache.requestPoster(logo, PosterCache.HOME, position, false, null);
            return;
        }
        try {
            String logo = "";
            if (details != null) {
                // An images object inside details is read when present, else details itself.
                JsonObject images = details.has("images") && details.get("images").isJsonObject() ? details.getAsJsonObject("images") : details;
                logo = TmdbApi.getLogoUrl(images);
            }
            // A logo still empty falls back to asking TMDB by the id and media type cached under
            // key.
            if (TextUtils.isEmpty(logo)) logo = TmdbApi.fetchLogo(TmdbCache.getPosterId(key), TmdbCache.getMediaType(key));
            if (!TextUtils.isEmpty(logo)) {
                TmdbCache.putPosterUrl(key, logo);
                PosterTask.notifyWaiters(key, logo);
            }
        } finally {
            // Releasing here lets the title be queued again and keeps activeRequests from keeping
            // a slot it no longer uses.
            TmdbCache.queued.remove(key);
            TmdbCache.activeRequests.decrementAndGet();
        }
        // A reset bumps TmdbCache.generation, so a task made at 3 that finishes at 4 posts
        // nothing.
        if (update != null && generation == TmdbCache.generation.get()) App.post(() -> update.accept(vod));
    }
}
