/*
 * Runs once a poster download ends: it looks the URL up in the local poster cache and hands any
 * file found to the player activity.
 */
package unnamed;

import java.io.File;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Runs when a poster download ends, by kind: 0 shows the downloaded poster as the player screen's
 * vod logo, if the file is there and the screen is still up.
 */
public final class LogoCallback implements Runnable {

    public final VideoActivity activity;
    public final String url;
    public final int kind;

    public LogoCallback(VideoActivity activity, String url, int kind) {
        this.activity = activity;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Skips everything when the activity is gone. If the cache has no file for the URL,
        // nothing is shown either.
        if (activity.isDestroyedOrFinishing()) return;
        File file = PosterCache.findLocal(url);
        if (file != null) activity.loadPoster(file, false);
    }
}
