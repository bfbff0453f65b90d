/*
 * Carries the HomeActivity that the dispatched click uses to open the tile's screen.
 */
package unnamed;

import com.tornerix.android.tv.ui.activity.HomeActivity;

/** The classic home screen's function tiles; a click (ClickDispatcher kind 10) opens the tile's screen. */
public final class HomeFuncHandler {

    public final HomeActivity activity;

    public HomeFuncHandler(HomeActivity activity) {
        this.activity = activity;
    }
}
