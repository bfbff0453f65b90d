/*
 * Tracks one legacy session controller: the state it gathered and the state it last applied.
 */
package unnamed;

import android.os.Bundle;

import java.util.Collections;

/**
 * A controller of a legacy session: its controller instance, the session state last seen, and
 * how long Owner waits to gather updates before applying them (updateDelayMs).
 */
public final class LegacyController {
    public final ControllerInstance instance;
    /**
     * Starts with an empty queue and Bundle.EMPTY extras, so readers need no null checks on those
     * two before the first update.
     */
    public LegacySessionState sessionState = new LegacySessionState(null, null, null, Collections.emptyList(), null, 0, 0, Bundle.EMPTY);
    public long updateDelayMs = 500L;
    public LegacySessionState appliedState;

    public LegacyController(ControllerInstance instance) {
        this.instance = instance;
    }

    /** A state with an unknown speed reads as normal speed. */
    public static SessionState normalizeState(SessionState state) {
        // A speed of 0 or below counts as unknown. A state at speed 0 becomes a new SessionState
        // at 1f with the same state and position, while a state at speed 1.5, or a null state, is
        // returned as the same object.
        if (state == null || state.speed > 0) {
            return state;
        }
        return new SessionState(state.state, state.position, 1f);
    }

    /** Applies the gathered session state; notifyAll also tells listeners when nothing changed. */
    public void updateState(boolean notifyAll, LegacySessionState state) {
        // The check is by reference, so a new state object with equal contents still replaces
        // appliedState.
        if (notifyAll || state != this.appliedState) {
            this.appliedState = state;
        }
    }
}
