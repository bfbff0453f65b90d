/*
 * Exposes the handler that MediaDrm events are posted to for the sessions.
 */
package unnamed;

import android.os.Handler;

/** The DRM sessions' owner; its handler gets each MediaDrm event (what = event, obj = session id). */
public final class DrmSessionRegistry {
    public Handler handler;
}
