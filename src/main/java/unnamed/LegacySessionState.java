/*
 * An immutable snapshot, so any change needs a new instance, which LegacyController tells apart by
 * reference. Object fields may be null, as LegacyController's initial state shows. queue is kept
 * as the list given, so later changes to that list show through.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

/** What a legacy session last told its controller: info, playback state, metadata, queue and modes. */
public final class LegacySessionState {
    public final SessionInfo info;
    public final SessionState state;
    public final SessionMetadata metadata;
    public final List queue;
    public final CharSequence queueTitle;
    public final int repeatMode;
    public final int shuffleMode;
    public final Bundle extras;

    public LegacySessionState(SessionInfo info, SessionState state, SessionMetadata metadata, List queue, CharSequence queueTitle,
                              int repeatMode, int shuffleMode, Bundle extras) {
        this.info = info;
        this.state = state;
        this.metadata = metadata;
        this.queue = queue;
        this.queueTitle = queueTitle;
        this.repeatMode = repeatMode;
        this.shuffleMode = shuffleMode;
        this.extras = extras;
    }
}
