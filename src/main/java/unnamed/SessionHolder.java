/*
 * A plain holder: the session field starts null and is filled in by its users, while the log id
 * starts at the platform's "none" value where that exists.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Build;

/**
 * Holds the session that requests are served against, and the metrics log session id.
 */
public final class SessionHolder {
    public Session session;
    /**
     * A LogSessionId on API 31 and above (none until set), null below; typed Object so the class
     * loads on older releases.
     */
    public Object logSessionId;

    public SessionHolder() {
        if (Build.VERSION.SDK_INT >= 31) {
            logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
        }
    }
}
