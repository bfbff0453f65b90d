/*
 * Ids live in one map keyed by the period's sequence number; entries are added lazily and never
 * removed, so an id stays stable for the manager's whole life. In its second role the class counts
 * prepare and release calls.
 */
package unnamed;

import androidx.media3.common.Timeline;

import java.util.HashMap;
import java.util.UUID;

/**
 * Gives every playback session an id: periods of the same window sequence share one session, a
 * new sequence starts a new one.
 */
public final class SessionManager {
    private final HashMap<Long, String> sessions = new HashMap<>();

    /**
     * Synchronized because the map is shared; for example, sequences 5, 5, 6 give one random UUID
     * twice and then a new one.
     */
    public synchronized String getSessionId(Timeline timeline, MediaPeriodId periodId) {
        String id = sessions.get(periodId.sequence);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sessions.put(periodId.sequence, id);
        }
        return id;
    }

    // As a DRM session manager (prepared while referenceCount > 0, on looper): this app plays
    // clear content only, so a format gets no DRM session; the references that asked are kept so
    // release can drop them.
    public int referenceCount;
    public android.os.Looper looper;
    public final java.util.Set<Object> references = new java.util.HashSet<>();

    /**
     * Each prepare adds one reference and keeps the latest looper, so two prepares need two
     * releases.
     */
    public void prepare(android.os.Looper playbackLooper) {
        this.looper = playbackLooper;
        this.referenceCount++;
    }

    public Object acquire(android.os.Looper playbackLooper, Object eventDispatcher, MediaTrackFormat format, boolean preacquire) {
        return null;
    }

    public void release() {
        // The count > 0 guard keeps an extra release from going negative; the references set is
        // cleared only when the last reference drops.
        if (this.referenceCount > 0 && --this.referenceCount == 0) {
            this.references.clear();
        }
    }
}
