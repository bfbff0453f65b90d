package unnamed;

import android.content.BroadcastReceiver;

/**
 * Abstract base for broadcast receivers. Subclasses supply onReceive and share DEFAULT_CODE.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    public static final int DEFAULT_CODE = 0;
}
