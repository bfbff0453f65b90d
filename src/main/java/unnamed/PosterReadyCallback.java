/*
 * Runs after a poster fetch and shows the cached file in a hero view, as long as the view still
 * wants that URL.
 */
package unnamed;

import com.tornerix.android.tv.ui.custom.HeroImageView;

import java.io.File;

/**
 * Runs when PosterCache has fetched a poster, by kind: 0 shows it in the hero view, unless the view
 * has moved on to another URL meanwhile.
 */
public final class PosterReadyCallback implements Runnable {

    public final HeroImageView view;
    public final String url;
    public final Runnable callback;
    public final int kind;

    public PosterReadyCallback(HeroImageView view, String url, Runnable callback, int kind) {
        this.view = view;
        this.url = url;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // When the view has moved on, nothing runs, including callback; a view with no lastUrl
        // also stops here.
        if (!url.equals(view.lastUrl)) return;
        // Looks for the fetched file in the local cache; null means it is not there.
        File file = PosterCache.findLocal(url);
        // Without a local file the callback still runs, so a waiter is not left hanging; a null
        // callback is skipped.
        if (file != null) view.loadFile(file, callback);
        else if (callback != null) callback.run();
    }
}
