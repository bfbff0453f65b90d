/*
 * Tracks playback sessions, keeping one SessionState per window or media period in a map keyed by
 * generated ids. onEvent maps each event to a session, makes it the active one and passes the
 * event on to updateState. updateState creates missing states and tells the listener the first
 * time a session becomes active. lastIndex, together with the active session, sets the lowest
 * period sequence still accepted, and an empty timeline ends the active session.
 */
package unnamed;

import androidx.media3.common.Timeline;

import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

/**
 * Keeps one session state per window and period and tells the listener when a session becomes active.
 */
public final class PlaybackTracker {

    /**
     * Shared by every tracker instance.
     */
    public static final IdSupplier idGenerator = new IdSupplier(2);
    public static final Random random = new Random();

    public SessionListener eventListener;
    public String activeId;
    /**
     * Scratch objects that timeline lookups fill in place instead of allocating per event.
     */
    public final Timeline.Window window = new Timeline.Window();
    public final Timeline.Period period = new Timeline.Period();
    public final HashMap states = new HashMap();
    public Timeline timeline = Timeline.EMPTY;
    /**
     * -1 means no session has finished yet, so the lowest accepted sequence starts at 0.
     */
    public long lastIndex = -1;

    public PlaybackTracker() {
        super();
    }

    /**
     * The sequence is kept only for a state that has one and was created; the active session is
     * cleared either way.
     */
    public void updateLastAccess(SessionState state) {
        if (state.sequence != -1 && state.created) {
            lastIndex = state.sequence;
        }
        activeId = null;
    }

    public SessionState findOrCreateState(int windowIndex, PeriodId mediaPeriodII) {
        SessionState bestState = null;
        HashMap states = this.states;
        long bestIndex = Long.MAX_VALUE;

        for (SessionState state : (Collection<SessionState>) states.values()) {
            // A state with no sequence yet in the same window adopts the event's sequence when
            // that sequence is not below the limit. The limit is the active state's sequence, or
            // otherwise lastIndex + 1. For example, with no active state and lastIndex 4 the limit
            // is 5, so sequence 7 is assigned and sequence 3 is not.
            if (state.sequence == -1 && windowIndex == state.windowIndex && mediaPeriodII != null) {
                long periodIndex = mediaPeriodII.sequence;

                PlaybackTracker tracker = state.tracker;
                SessionState currState = (SessionState) tracker.states.get(tracker.activeId);
                long index = tracker.lastIndex + 1;

                if (currState != null && currState.sequence != -1) {
                    index = currState.sequence;
                }
                if (periodIndex >= index) {
                    state.sequence = periodIndex;
                }
            }

            // With a known sequence, a state without a period id matches only an ungrouped period
            // with the same sequence. A state with a period id must match sequence, group index
            // and index in group. Without a known sequence, states match by window index alone.
            if (mediaPeriodII != null && mediaPeriodII.sequence != -1) {
                if (state.periodId == null) {
                    if (mediaPeriodII.hasGroup() || mediaPeriodII.sequence != state.sequence) {
                        continue;
                    }
                } else if (mediaPeriodII.sequence != state.periodId.sequence
                        || mediaPeriodII.groupIndex != state.periodId.groupIndex
                        || mediaPeriodII.indexInGroup != state.periodId.indexInGroup) {
                    continue;
                }
            } else if (windowIndex != state.windowIndex) {
                continue;
            }

            long index = state.sequence;
            // A state with no sequence always replaces the pick; otherwise the lowest sequence
            // wins, and on a tie the later state wins when both have period ids.
            if (index == -1 || index < bestIndex) {
                bestState = state;
                bestIndex = index;
            } else if (index == bestIndex) {
                String tag = ArrayUtil.TAG;
                if (bestState.periodId != null && state.periodId != null) {
                    bestState = state;
                }
            }
        }

        // With no match a new state is stored under a fresh id, so the returned state is always in
        // the map.
        if (bestState == null) {
            String id = (String) idGenerator.get();
            bestState = new SessionState(this, id, windowIndex, mediaPeriodII);
            this.states.put(id, bestState);
        }

        return bestState;
    }

    /**
     * Finds the period's window through the timeline, then resolves it like an event, which may
     * add a state.
     */
    public synchronized String resolveId(Timeline timeline, PeriodId periodId) {
        return findOrCreateState(
                        timeline.getPeriodByUid(periodId.uid, period).windowIndex, periodId)
                .id;
    }

    public synchronized void onEvent(PlaybackEvent eventTime) {

        Timeline timeline = eventTime.timeline;
        int windowIndex = eventTime.windowIndex;
        PeriodId periodId = eventTime.periodId;

        if (timeline.isEmpty()) {
            if (activeId != null) {
                updateLastAccess((SessionState) this.states.get(activeId));
            }
        } else {
            // Read before activeId is replaced, for the group comparison below.
            SessionState prevState = (SessionState) this.states.get(activeId);
            activeId = findOrCreateState(windowIndex, periodId).id;
            updateState(eventTime);
            if (periodId != null && periodId.hasGroup()) {
                long startPosition = periodId.sequence;
                // When the previous state was not for this same group position, this makes sure an
                // ungrouped state for the same uid and sequence exists.
                if (prevState == null
                        || prevState.sequence != startPosition
                        || prevState.periodId == null
                        || prevState.periodId.groupIndex != periodId.groupIndex
                        || prevState.periodId.indexInGroup != periodId.indexInGroup
                ) {
                    PeriodId start = new PeriodId(periodId.uid, startPosition);
                    findOrCreateState(windowIndex, start);
                    eventListener.getClass();
                }
            }
        }
    }

    public synchronized void updateState(PlaybackEvent eventTime) {
        eventListener.getClass();
        if (eventTime.timeline.isEmpty()) {
            return;
        }
        // Events before the lowest accepted sequence are dropped; with the active state at
        // sequence 3, an event at sequence 2 returns here.
        if (eventTime.periodId != null && eventTime.periodId.sequence != -1) {
            SessionState prevState = (SessionState) this.states.get(activeId);
            long index = lastIndex + 1;
            if (prevState != null && prevState.sequence != -1) {
                index = prevState.sequence;
            }
            if (eventTime.periodId.sequence < index) {
                return;
            }
        }
        if (eventTime.periodId != null) {
            SessionState current = (SessionState) this.states.get(activeId);
            // While the active state has no sequence, an event with a period in another window is
            // ignored.
            if (current != null && current.sequence == -1 && current.windowIndex != eventTime.windowIndex) {
                return;
            }
        }

        SessionState state = findOrCreateState(eventTime.windowIndex, eventTime.periodId);

        if (activeId == null) {
            activeId = state.id;
        }

        if (eventTime.periodId != null && eventTime.periodId.hasGroup()) {
            // The key has no index in group, so all items of one group share a state.
            PeriodId key = new PeriodId(eventTime.periodId.uid, eventTime.periodId.sequence, eventTime.periodId.groupIndex);
            SessionState newState = findOrCreateState(eventTime.windowIndex, key);

            if (!newState.created) {
                newState.created = true;
                eventTime.timeline.getPeriodByUid(eventTime.periodId.uid, period);
                long startTimeMs = period.getAdGroupTimeUs(eventTime.periodId.groupIndex);
                long durationMs = period.getPositionInWindowUs();
                long startPositionMs = ArrayUtil.usToMs(startTimeMs) + ArrayUtil.usToMs(durationMs);
                Math.max(0L, startPositionMs);

                eventListener.getClass();
            }
        }

        if (!state.created) {
            state.created = true;
            eventListener.getClass();
        }
        // The active flag ensures onSessionActive fires at most once per state.
        if (state.id.equals(activeId) && !state.active) {
            state.active = true;
            eventListener.onSessionActive(eventTime, state.id);
        }
    }
}
