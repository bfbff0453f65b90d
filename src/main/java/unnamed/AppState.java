/*
 * Keeps one shared AppState instance with a volatile reload flag, and a helper that shows a string
 * resource through Notify.
 */
package unnamed;

import com.tornerix.android.tv.App;

/**
 * State the whole app shares. reloadRequested asks the live screen to load its channels again
 * (set when a new live config is picked).
 */
public final class AppState {

    public static final AppState instance = new AppState();

    public volatile boolean reloadRequested;

    // Shows a short message from a string resource.
    public static void show(int resId) {
        // When App.context is unset, the call returns and nothing is shown.
        if (App.context == null) return;
        Notify.show(App.context.getString(resId));
    }
}
