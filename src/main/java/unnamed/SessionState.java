/*
 * Which constructor was used decides which group of fields means anything; the other group holds
 * placeholders.
 */
package unnamed;

/**
 * One name, two states. As PlaybackTracker's session: its id, window, media period, sequence (-1
 * when not known yet) and whether it was created and made active. As a legacy session's playback
 * state (Owner): the state code, position and speed.
 */
public final class SessionState {
    public final PlaybackTracker tracker;
    public final String id;
    public final int windowIndex;
    public final PeriodId periodId;
    public long sequence;
    public boolean created;
    public boolean active;

    // Legacy playback state.
    public final int state;
    public final long position;
    public final float speed;

    public SessionState(PlaybackTracker tracker, String id, int windowIndex, PeriodId periodId) {
        this.tracker = tracker;
        this.id = id;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
        // A null period leaves sequence at -1, the not-known-yet mark; otherwise the period's
        // sequence is copied, and since the field is not final it can be set later. The legacy
        // fields get the placeholders 0, 0 and speed 1.
        this.sequence = periodId == null ? -1 : periodId.sequence;
        this.state = 0;
        this.position = 0;
        this.speed = 1f;
    }

    public SessionState(int state, long position, float speed) {
        // The tracker fields are emptied: null references, window -1 and sequence -1.
        this.tracker = null;
        this.id = null;
        this.windowIndex = -1;
        this.periodId = null;
        this.sequence = -1;
        this.state = state;
        this.position = position;
        this.speed = speed;
    }
}
