/*
 * Serves two uses with separate fields: a TMDB title lookup run as a Runnable, and a queued RTSP
 * SETUP that only carries a track and a Transport header. For the lookup, run checks the
 * generation, calls load, and on a match hands the details to a MediaTask on TaskRunner's
 * executor. load performs the search, fills TmdbCache and PosterCache, clears the pending mark and
 * notifies the waiting consumers.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tornerix.android.tv.bean.Vod;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * The newest TMDB lookup asked for by TmdbCache.enqueueLoad, run by BackgroundTask 8. Work begun
 * before a TmdbCache.reset() (an older generation) is dropped.
 */
public final class PendingRequest implements Runnable {

    public final int id;
    public final int generation;
    public final String title;
    public final Vod vod;
    // The PosterCache folder the poster goes into, and the list position it is grouped under.
    public final String folder;
    public final int position;

    public PendingRequest(int id, int generation, String title, Vod vod, String folder, int position) {
        this.id = id;
        this.generation = generation;
        this.title = title;
        this.vod = vod;
        this.folder = folder;
        this.position = position;
    }

    @Override
    public void run() {
        // The generation changes on reset, so a request queued before a reset returns here without
        // touching the caches.
        if (generation != TmdbCache.generation.get()) return;
        String path = TextUtils.isEmpty(folder) ? PosterCache.HOME : folder;
        JsonObject found = load(vod, title, path, position, null);
        // The details (overview, status, logo, episodes, backdrop) follow in the background.
        if (found != null) TaskRunner.executor.execute(new MediaTask(generation, found, TmdbCache.posterCache.get(title), vod, title, path));
    }

    /**
     * Searches TMDB for the title and caches what it finds: the TMDB id, the result array (see
     * TmdbApi.toResultArray) and the poster file. The title is then released and its consumers
     * (update among them) get the vod on the main thread; they stay registered for the details
     * that the caller fetches next, unless nothing was found. Returns the match, or null.
     */
    public static JsonObject load(Vod vod, String title, String folder, int position, Consumer<Vod> update) {
        // The consumer is registered before the search, so it also hears about this lookup's
        // result. Several consumers of one title share a single list.
        if (update != null) TmdbCache.callbacks.computeIfAbsent(title, k -> new ArrayList<>()).add(update);
        JsonObject found = null;
        String[] info = null;
        try {
            found = TmdbApi.searchItem(title, vod.getYear());
            info = found == null ? null : TmdbApi.toResultArray(found);
            if (info != null) {
                TmdbCache.putPosterId(title, TmdbApi.getStringField(found, "id"));
                TmdbCache.putPosterInfo(title, info, true);
                if (!TextUtils.isEmpty(info[0])) PosterCache.requestPoster(info[0], folder, position, false, null);
            }
        } finally {
            // This sits in finally so the pending mark is cleared even when the search throws. The
            // exception then propagates, and the consumers are not notified.
            TmdbCache.pending.remove(title);
        }
        TmdbCache.notifyCallbacks(vod, title);
        if (info != null) return found;
        // Nothing was found: the consumers were told once and are now dropped, since no details
        // will follow.
        TmdbCache.callbacks.remove(title);
        return null;
    }

    // As an RTSP client's queued SETUP: the track to set up and the Transport header to send.
    public RtspMediaTrack track;
    public String transport;

    public PendingRequest(RtspMediaTrack track, String transport) {
        this(0, -1, null, null, null, 0);
        this.track = track;
        this.transport = transport;
    }
}
