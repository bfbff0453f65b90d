package unnamed;

import android.net.Uri;

import java.io.IOException;

/**
 * Tells the owner of a danmaku player (a DanmakuLoader) how its load of a URI ended.
 */
public final class DanmakuCallback {
    public final ParseCallback loader;

    public DanmakuCallback(ParseCallback loader) {
        this.loader = loader;
    }

    // All parts of uri are in; count is the number of danmaku found.
    public void onSamplesLoaded(Uri uri, int count) {
        loader.onDanmakuResolved(uri, count > 0);
    }

    public void onLoadError(Uri uri, IOException e) {
        loader.onDanmakuError(uri, e);
        loader.onDanmakuResolved(uri, false);
    }
}
