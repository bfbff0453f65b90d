/*
 * Holds one followed playlist's url and loader with its loading flag and last reload time; reload
 * skips a call while a load is under way unless forced.
 */
package unnamed;

import android.net.Uri;

import java.util.function.Consumer;

/**
 * One media playlist followed by the tracker: its url, whether a load is under way, and how to
 * load it.
 */
public final class PlaylistBundle {
    public final Uri url;
    public final Consumer<Uri> loader;
    public boolean loading;
    /**
     * Taken from SystemClock.elapsedRealtime, so it counts from boot and does not move when the
     * wall clock is changed.
     */
    public long lastReloadMs;

    public PlaylistBundle(Uri url, Consumer<Uri> loader) {
        this.url = url;
        this.loader = loader;
    }

    /** Loads the playlist again; a load under way is only restarted when forced. */
    public static void reload(PlaylistBundle bundle, Uri url, boolean force) {
        // For example, with loading true, reload(b, u, false) does nothing while reload(b, u,
        // true) calls the loader again.
        if (bundle.loading && !force) {
            return;
        }
        // The flag and the time are set before the loader runs, so a loader that reads them
        // already sees this load.
        bundle.loading = true;
        bundle.lastReloadMs = android.os.SystemClock.elapsedRealtime();
        // The url passed in is what gets loaded; it need not be the bundle's own url.
        bundle.loader.accept(url);
    }
}
