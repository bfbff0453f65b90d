/*
 * Made to be posted: run builds a HomeFocusTask from the stored activity, position and kind and
 * runs it at once on the same thread.
 */
package unnamed;

import com.tornerix.android.tv.ui.activity.HomeActivityV2;

/**
 * A posted focus move on the home screen, once the row has laid out: kind 0 focuses the category
 * chip at position, kind 1 the card at position (HomeFocusTask does the work).
 */
public final class ScrollRunnable implements Runnable {

    public final HomeActivityV2 activity;
    public final int position;
    public final int kind;

    public ScrollRunnable(HomeActivityV2 activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        new HomeFocusTask(activity, position, kind).run();
    }
}
