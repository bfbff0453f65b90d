/*
 * Made to be run later as a Runnable; the isFinishing check makes a repeated or late run harmless
 * once the screen is already closing.
 */
package unnamed;

import com.tornerix.android.tv.ui.activity.CollectActivity;

/** Steps of the collect screen, by kind: 0 closes it once the screen it opened has started. */
public final class CollectTask implements Runnable {

    public final CollectActivity activity;
    public final int kind;

    public CollectTask(CollectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) activity.finish();
    }
}
