/*
 * A static-only helper that holds the crash screen's restart step.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

/** Crash screen helpers. */
public final class CrashScreenUtil {

    private CrashScreenUtil() {
    }

    /**
     * Restarts the app from the crash screen: opens the configured restart activity (else the
     * launcher activity) in a new task, closes the crash screen and ends the crashed process.
     */
    public static void d(Activity activity, CrashScreenConfig config) {
        // A null config or a null class falls back to the package's launch intent, which may
        // itself be null.
        Intent intent = config != null && config.restartActivityClass != null
                ? new Intent(activity, config.restartActivityClass)
                : activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // With no intent, the screen still finishes and the process still dies, but nothing
        // restarts.
        if (intent != null) {
            // NEW_TASK allows starting from this context into a fresh task; CLEAR_TASK clears any
            // existing task before the activity starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
        // The process is killed last, so the restarted activity comes up in a new process rather
        // than the crashed one's state.
        Process.killProcess(Process.myPid());
    }
}
