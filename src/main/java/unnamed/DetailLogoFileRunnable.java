/*
 * run may be called on any thread; the work is posted to the UI thread, where the page's state is
 * checked again before the file is looked up.
 */
package unnamed;

import com.tornerix.android.tv.ui.activity.DetailActivity;

import java.io.File;

/**
 * Run by PosterCache once the detail page's title logo is on disk: the logo is loaded from there,
 * on the main thread.
 */
public final class DetailLogoFileRunnable implements Runnable {

    public final DetailActivity activity;
    public final String url;
    public final int kind;

    public DetailLogoFileRunnable(DetailActivity activity, String url, int kind) {
        this.activity = activity;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> {
            if (activity.binding == null || activity.isFinishing() || activity.isDestroyed()) return;
            File file = PosterCache.findLocal2(url);
            // When no local copy is found, nothing is loaded.
            if (file != null) activity.loadPosterFile(file);
        });
    }
}
