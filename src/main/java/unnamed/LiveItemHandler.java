/*
 * A plain holder: its only state is the activity, fixed at construction.
 */
package unnamed;

import com.tornerix.android.tv.ui.activity.LiveActivity;

/**
 * The live screen's list rows (groups, channels, programmes) report clicks through this: a
 * ClickDispatcher of kind 12 (group), 0 (channel) or 4 (programme) holds it with the clicked item.
 */
public final class LiveItemHandler {

    public final LiveActivity activity;

    public LiveItemHandler(LiveActivity activity) {
        this.activity = activity;
    }
}
