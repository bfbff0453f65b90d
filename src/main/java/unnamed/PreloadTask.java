/*
 * Each run first checks that the screen is still alive, so a task posted before the screen closed
 * does nothing.
 */
package unnamed;

import android.os.Looper;

import com.tornerix.android.tv.ui.activity.VideoActivity;

/**
 * Warms the player screen's episode views ahead of use, by kind: 0 starts it (one view now, then
 * more whenever the main thread is idle, through the screen's idle handler); 1 makes one view.
 */
public final class PreloadTask implements Runnable {

    public final VideoActivity activity;
    public final int kind;

    public PreloadTask(VideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        VideoActivity a = this.activity;
        if (a.destroyed || a.isDestroyedOrFinishing()) return;
        if (kind == 1) {
            VideoActivity.preloadHolder(a);
            return;
        }
        // Any kind other than 1 lands here: one view now, then the idle handler for more.
        a.preloadTask.run();
        // Removing before adding keeps a single registration, so starting twice never doubles the
        // idle work.
        Looper.myQueue().removeIdleHandler(a.preloadIdleHandler);
        Looper.myQueue().addIdleHandler(a.preloadIdleHandler);
    }
}
