/*
 * Pairs a controller's callback with a handler on the application looper, so work posted to that
 * handler runs on the app's chosen thread. Every Callback method does nothing by default, so a
 * listener overrides only the changes it cares about.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The app-facing side of a controller: its callbacks run on the application looper's handler.
 */
public final class MediaController {
    public final Handler applicationHandler;
    public final Callback callback;

    public MediaController(Looper applicationLooper, Callback callback) {
        this.applicationHandler = new Handler(applicationLooper);
        this.callback = callback;
    }

    public interface Callback {
        default void onSessionCommandsChanged() {
        }

        default void onCustomLayoutChanged() {
        }

        default void onMediaButtonPreferencesChanged() {
        }
    }
}
