/*
 * Chains the steps of loading hero artwork on HomeActivityV2 by action code. Action 0 asks
 * PosterCache for the image at heroPos and continues with 3, which posts 5; action 1 does the same
 * with the other flag and continues with 2, which posts 4. Steps 4 and 5 show the cached file only
 * while the activity is alive and its heroLogoUrl still equals cacheKey, and 5 also swaps the hero
 * name text for the logo image.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.HomeActivityV2;

import java.io.File;

public final class HomeActivityTask implements Runnable {
    public final int action;
    public final HomeActivityV2 activity;
    public final String cacheKey;

    public HomeActivityTask(int i, HomeActivityV2 homeActivityV2, String str) {
        this.action = i;
        this.activity = homeActivityV2;
        this.cacheKey = str;
    }

    @Override
    public final void run() {
        int i = this.action;
        String str = this.cacheKey;
        HomeActivityV2 homeActivityV2 = this.activity;
        switch (i) {
            case 0:
                // The next task in the chain is passed to requestPoster as its follow-up.
                PosterCache.requestPoster(str, "home", homeActivityV2.heroPos, true, new HomeActivityTask(3, homeActivityV2, str));
                return;
            case 1:
                PosterCache.requestPoster(str, "home", homeActivityV2.heroPos, false, new HomeActivityTask(2, homeActivityV2, str));
                return;
            case 2:
                int state2 = HomeActivityV2.startMode;
                // Steps 2 and 3 only hop: they post 4 or 5 through App.post instead of touching
                // views where they run.
                App.post(new HomeActivityTask(4, homeActivityV2, str));
                return;
            case 3:
                int state3 = HomeActivityV2.startMode;
                App.post(new HomeActivityTask(5, homeActivityV2, str));
                return;
            case 4:
                int state4 = HomeActivityV2.startMode;
                // Skips when the activity is finishing or destroyed, or when the hero switched to
                // another URL while the poster loaded.
                if (!homeActivityV2.isFinishing() && !homeActivityV2.isDestroyed() && str.equals(homeActivityV2.heroLogoUrl)) {
                    File imageFile = PosterCache.findLocal2(str);
                    // A missing local file leaves the screen unchanged.
                    if (imageFile != null) {
                        homeActivityV2.loadImageFile(imageFile);
                        return;
                    }
                    return;
                }
                return;
            // Action 5 and any other code above 4 end here.
            default:
                int state5 = HomeActivityV2.startMode;
                if (!homeActivityV2.isFinishing() && !homeActivityV2.isDestroyed() && str.equals(homeActivityV2.heroLogoUrl)) {
                    File logoFile = PosterCache.findLocal2(str);
                    if (logoFile != null) {
                        // The name text is hidden and the logo view shown before the file loads.
                        homeActivityV2.heroNameText.setVisibility(View.GONE);
                        homeActivityV2.heroLogoImg.setVisibility(View.VISIBLE);
                        homeActivityV2.loadImageFile(logoFile);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
