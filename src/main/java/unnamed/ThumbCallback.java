/*
 * Re-runs the history screen's logo task once an image it was waiting for has been cached.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.HistoryActivityV2;

/**
 * Runs when a requested image has reached the disk cache. Kind 6 (the history screen's logo):
 * if the selection still wants this image, the logo task runs again and now finds the file.
 */
public final class ThumbCallback implements Runnable {
    public final HistoryActivityV2 activity;
    public final String url;
    public final int kind;

    public ThumbCallback(HistoryActivityV2 activity, String url, int kind) {
        this.activity = activity;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        HistoryActivityV2 activity = this.activity;
        // The switch has only a default branch, so every kind runs this same path.
        switch (this.kind) {
            default:
                // No work is posted to an activity that is finishing or destroyed.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                // If the selection has moved on, logoKey no longer equals this url, and a late
                // download does not replace the current logo.
                if (!TextUtils.equals(this.url, activity.logoKey)) return;
                // Removing the task before posting it keeps at most one logo run pending.
                App.removeCallbacks(activity.logoTask);
                App.post(activity.logoTask, 0L);
                break;
        }
    }
}
