package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.App;

import java.util.Set;
import java.util.function.Consumer;

/**
 * Background work on a title's TMDB images, by kind: 27 fetches the logo of TMDB id first (media
 * type second) for the title third, stores it as the title's poster URL and hands it to the
 * title's waiters (TmdbCache.requestPosterUrl). It releases the title's queued mark and request
 * slot either way.
 */
public final class PosterTask implements Runnable {

    public final int kind;
    public final String first;
    public final String second;
    public final String third;

    public PosterTask(int kind, String first, String second, String third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        String name = third;
        try {
            String logo = TmdbApi.fetchLogo(first, second);
            if (!TextUtils.isEmpty(logo)) {
                TmdbCache.putPosterUrl(name, logo);
                notifyWaiters(name, logo);
            }
        } finally {
            TmdbCache.queued.remove(name);
            TmdbCache.activeRequests.decrementAndGet();
        }
    }

    // Hands the URL to everyone waiting for the title's poster URL, once, on the main thread.
    public static void notifyWaiters(String name, String url) {
        Set<Consumer<String>> set = TmdbCache.waiters.remove(name);
        if (set == null || set.isEmpty()) return;
        App.post(() -> {
            for (Consumer<String> waiter : set) waiter.accept(url);
        });
    }
}
