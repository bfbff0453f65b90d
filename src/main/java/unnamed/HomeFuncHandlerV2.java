/*
 * Carries the HomeActivityV2 that the dispatched click uses to open the tile's screen.
 */
package unnamed;

import com.tornerix.android.tv.ui.activity.HomeActivityV2;

/** The home screen's function tiles; a click (ClickDispatcher kind 11) opens the tile's screen. */
public final class HomeFuncHandlerV2 {

    public final HomeActivityV2 activity;

    public HomeFuncHandlerV2(HomeActivityV2 activity) {
        this.activity = activity;
    }
}
