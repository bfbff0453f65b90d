/*
 * Holds the title and the callback until run, then starts the load again through TmdbCache with
 * the same update callback. Any kind other than 0 loads the backdrop.
 */
package unnamed;

import com.tornerix.android.tv.bean.Vod;

import java.util.function.Consumer;

/**
 * Retries a TmdbCache load that was put off while too many requests ran, by kind: 0 the episode
 * details, 1 the backdrop.
 */
public final class RetryTask implements Runnable {

    public final Vod vod;
    public final Consumer<Vod> update;
    public final int kind;

    public RetryTask(Vod vod, Consumer<Vod> update, int kind) {
        this.vod = vod;
        this.update = update;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) TmdbCache.loadEpisodes(vod, update);
        else TmdbCache.loadBackdrop(vod, update);
    }
}
