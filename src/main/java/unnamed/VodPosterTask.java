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

    @Override
    public void run() {
        try {
            String logo = "";
            if (details != null) {
                JsonObject images = details.has("images") && details.get("images").isJsonObject() ? details.getAsJsonObject("images") : details;
                logo = TmdbApi.getLogoUrl(images);
            }
            if (TextUtils.isEmpty(logo)) logo = TmdbApi.fetchLogo(TmdbCache.getPosterId(key), TmdbCache.getMediaType(key));
            if (!TextUtils.isEmpty(logo)) {
                TmdbCache.putPosterUrl(key, logo);
                PosterTask.notifyWaiters(key, logo);
            }
        } finally {
            TmdbCache.queued.remove(key);
            TmdbCache.activeRequests.decrementAndGet();
        }
        if (update != null && generation == TmdbCache.generation.get()) App.post(() -> update.accept(vod));
    }
}
