/*
 * run ignores kind and always calls updateEmpty on the activity, so every kind behaves the same
 * way as kind 1.
 */
package unnamed;

import com.tornerix.android.tv.ui.activity.HistoryActivity;

/** Steps of the classic history screen, by kind: 1 refreshes the empty state after the list changed. */
public final class HistoryRunnable implements Runnable {

    public final HistoryActivity activity;
    public final int kind;

    public HistoryRunnable(HistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.updateEmpty();
    }
}
