package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Vod;

import java.util.List;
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
        if (generation != TmdbCache.generation.get()) return;
        load(vod, title, TextUtils.isEmpty(folder) ? PosterCache.HOME : folder, position, generation, null);
    }

    /**
     * Searches TMDB for the title and caches what it finds: the TMDB id, the result array (see
     * TmdbApi.toResultArray) and the poster file; then the logo and the details are fetched in the
     * background. The title is then released and its waiting consumers, and update, get the vod on
     * the main thread; they hear again when the logo and details arrive.
     */
    public static void load(Vod vod, String title, String folder, int position, int gen, Consumer<Vod> update) {
        List<Consumer<Vod>> waiting;
        try {
            JsonObject found = TmdbApi.searchItem(title, vod.getYear());
            String[] info = found == null ? null : TmdbApi.toResultArray(found);
            if (info != null) {
                TmdbCache.putPosterId(title, TmdbApi.getStringField(found, "id"));
                TmdbCache.putPosterInfo(title, info, true);
                if (!TextUtils.isEmpty(info[0])) PosterCache.requestPoster(info[0], folder, position, false, null);
            }
        } finally {
            TmdbCache.pending.remove(title);
            waiting = TmdbCache.callbacks.remove(title);
        }
        Consumer<Vod> fanOut = new Consumer<Vod>() {
            @Override
            public void accept(Vod item) {
                if (waiting != null) for (Consumer<Vod> consumer : waiting) consumer.accept(item);
                if (update != null) update.accept(item);
            }
        };
        App.post(() -> fanOut.accept(vod));
        if (TmdbCache.hasInfo(title)) {
            TmdbCache.loadVodPoster(vod, null, gen, fanOut);
            TmdbCache.loadEpisodes(vod, fanOut);
        }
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
