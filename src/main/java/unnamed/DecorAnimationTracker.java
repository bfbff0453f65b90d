/*
 * Each run reposts itself with postOnAnimation, so it samples once per frame. lastTop and location
 * are arrays so that the final fields can carry mutable values between runs and share them with
 * the creator.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.github.catvod.crawler.SpiderDebug;

/**
 * Follows the synopsis dialog's window during its enter animation: each animation frame logs the
 * decor view's top when it moved, for 800 ms after t0.
 */
public final class DecorAnimationTracker implements Runnable {

    private static final long DURATION = 800L;

    public final SynopsisDialog dialog;
    public final int[] lastTop;
    public final View decor;
    public final int[] location;
    public final long t0;

    public DecorAnimationTracker(SynopsisDialog dialog, int[] lastTop, View decor, int[] location, long t0) {
        this.dialog = dialog;
        this.lastTop = lastTop;
        this.decor = decor;
        this.location = location;
        this.t0 = t0;
    }

    @Override
    public void run() {
        // t0 must come from uptimeMillis too. With t0 at 1000 and now 1850, elapsed is 850 ms,
        // past 800, so tracking stops without reposting.
        long elapsed = SystemClock.uptimeMillis() - t0;
        if (!decor.isAttachedToWindow() || elapsed > DURATION) return;
        decor.getLocationOnScreen(location);
        if (location[1] != lastTop[0]) {
            lastTop[0] = location[1];
            SpiderDebug.log("SnpAnim", "frame t=%dms top=%d alpha=%s", elapsed, location[1], decor.getAlpha());
        }
        decor.postOnAnimation(this);
    }
}
