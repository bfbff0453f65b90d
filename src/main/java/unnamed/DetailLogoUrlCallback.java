/*
 * Shows the title logo for the detail page's video once a logo address arrives. A non-empty
 * address on a page that is still alive hides the secondary text and shows the hero image. The
 * logo is then loaded from the local cached file right away, or PosterCache is asked to download
 * it into the "home" folder, and DetailLogoFileRunnable loads it when it arrives.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tornerix.android.tv.ui.activity.DetailActivity;

import java.io.File;
import java.util.function.Consumer;

/**
 * Waits for TmdbCache to find the title logo of the detail page's video, then loads it from the
 * poster cache (downloading it there first if need be).
 */
public final class DetailLogoUrlCallback implements Consumer<String> {

    public final DetailActivity activity;
    public final int kind;

    public DetailLogoUrlCallback(DetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void accept(String url) {
        DetailActivity activity = this.activity;
        // An empty address, a binding already gone, or a page that is finishing or destroyed ends
        // the call before any view is touched.
        if (TextUtils.isEmpty(url) || activity.binding == null || activity.isFinishing() || activity.isDestroyed()) return;
        activity.binding.secondaryText.setVisibility(View.GONE);
        activity.binding.heroImage.setVisibility(View.VISIBLE);
        File file = PosterCache.findLocal2(url);
        if (file != null) activity.loadPosterFile(file);
        else PosterCache.requestPoster(url, "home", -1, false, new DetailLogoFileRunnable(activity, url, 0));
    }
}
