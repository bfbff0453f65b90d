/*
 * A Consumer whose kind picks the behavior; every kind other than 13 takes the poster path, which
 * runs on the main thread through App.post.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import java.io.File;
import java.util.Collection;
import java.util.function.Consumer;

/**
 * Small consumers, by kind: 13 adds each value to a collection (target); 21 takes the TMDB
 * poster URL found for the player screen's vod (target) and shows it as its logo, from the disk
 * cache or after a download.
 */
public final class MultiCallback implements Consumer {

    public final Object target;
    public final int kind;

    public MultiCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 13) {
            ((Collection) target).add(value);
            return;
        }
        // A null value becomes an empty URL, which the posted task then ignores.
        String url = value == null ? "" : value.toString();
        App.post(() -> {
            VideoActivity activity = (VideoActivity) target;
            // The activity may close before the posted task runs; checking first keeps a finished
            // screen untouched.
            if (activity.isDestroyedOrFinishing() || TextUtils.isEmpty(url)) return;
            File file = PosterCache.findLocal(url);
            // A cached file is shown at once; otherwise PosterCache fetches it and LogoCallback
            // gets the result.
            if (file != null) activity.loadPoster(file, false);
            else PosterCache.request(url, "home", -1, false, new LogoCallback(activity, url, 0));
        });
    }
}
