/*
 * Sets a FrameLayout's background just before its next draw, then unregisters itself so the work
 * runs once per registration. mode picks the drawable, and mode 3 and any value outside 0 to 2
 * also install a RoundedOutlineProvider and clip to it. Mode 0 also logs how long the first draw
 * took.
 */
package unnamed;

import android.os.SystemClock;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.tornerix.android.tvy.R;
import com.github.catvod.crawler.SpiderDebug;

public final class BackgroundPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int mode;
    public final FrameLayout layout;

    public BackgroundPreDrawListener(FrameLayout frameLayout, int mode) {
        this.mode = mode;
        this.layout = frameLayout;
    }

    @Override
    public final boolean onPreDraw() {
        FrameLayout frameLayout;
        int i;
        // i records whether to log after the switch; it is 1 only in mode 0.
        switch (mode) {
            case 0:
                frameLayout = this.layout;
                frameLayout.setBackgroundResource(R.drawable.bg_danmaku_setting);
                i = 1;
                break;
            case 1:
                frameLayout = this.layout;
                frameLayout.setBackgroundResource(R.drawable.bg_episode_list);
                i = 0;
                break;
            case 2:
                frameLayout = this.layout;
                frameLayout.setBackgroundResource(R.drawable.bg_episode_list);
                i = 0;
                break;
            case 3:
                frameLayout = this.layout;
                frameLayout.setBackgroundResource(R.drawable.bg_v2_site);
                frameLayout.setOutlineProvider(new RoundedOutlineProvider(0));
                frameLayout.setClipToOutline(true);
                i = 0;
                break;
            default:
                frameLayout = this.layout;
                frameLayout.setBackgroundResource(R.drawable.bg_v2_site);
                frameLayout.setOutlineProvider(new RoundedOutlineProvider(1));
                frameLayout.setClipToOutline(true);
                i = 0;
                break;
        }
        // Removing the listener before returning keeps later frames from setting the background
        // again.
        frameLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        // only the danmaku panel logs the time of its first draw
        if (i != 0) {
            // Logs PanelInflater.openCount and the time since PanelInflater.openTime; for example,
            // openTime 5000 with uptime now 5120 logs +120ms.
            SpiderDebug.log("DKPanel", "open#%d firstDraw +%dms", new Object[]{Integer.valueOf(PanelInflater.openCount), Long.valueOf(SystemClock.uptimeMillis() - PanelInflater.openTime)});
        }
        // Returning true lets the current draw go ahead.
        return true;
    }
}
