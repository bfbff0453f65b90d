/*
 * Reads one window flag off an activity without changing anything.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/** Window state of an activity. */
public final class ActivityUtil {

    /** Whether the activity's window has the full-screen flag; false without an activity. */
    public static boolean isFullscreen(Activity activity) {
        // A missing activity and a window not yet created both count as not full screen.
        if (activity == null || activity.getWindow() == null) return false;
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
