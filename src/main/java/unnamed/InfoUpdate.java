/*
 * An immutable message from the playback thread reporting a new state.
 */
package unnamed;

/**
 * A playback state sent from the playback thread, with how many operations it acknowledges and
 * whether it carries a position discontinuity (and why).
 */
public final class InfoUpdate {
    /**
     * The field is typed Object though the constructor takes a PlaybackState, so readers must cast
     * it.
     */
    public final Object state;
    public final int operationAcks;
    public final boolean hasDiscontinuity;
    /**
     * The reason matters only when hasDiscontinuity is true.
     */
    public final int discontinuityReason;

    public InfoUpdate(PlaybackState state, int operationAcks, boolean hasDiscontinuity, int discontinuityReason) {
        this.state = state;
        this.operationAcks = operationAcks;
        this.hasDiscontinuity = hasDiscontinuity;
        this.discontinuityReason = discontinuityReason;
    }
}
