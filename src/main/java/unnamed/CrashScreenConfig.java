package unnamed;

import android.app.Activity;

import java.io.Serializable;

/** The crash screen's settings: which activity a restart opens. */
public final class CrashScreenConfig implements Serializable {

    // Null restarts with the app's launcher activity.
    public Class<? extends Activity> restartActivityClass;
}
