package unnamed;

import android.app.Activity;

import java.io.Serializable;

/** The crash screen's settings under their short name: which activity a restart opens. */
public final class bo implements Serializable {

    // Null restarts with the app's launcher activity.
    public Class<? extends Activity> restartActivityClass;
}
