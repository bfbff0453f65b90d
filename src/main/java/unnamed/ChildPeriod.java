/*
 * tracks is a public, replaceable field that may be null until preparation, and ensurePrepared
 * then throws IllegalStateException with no message.
 */
package unnamed;

/**
 * One of the periods a MergingPeriod joins: its track groups, known once it is prepared.
 */
public final class ChildPeriod implements LoadingSource {
    public TrackSetArray tracks;

    public ChildPeriod(TrackSetArray tracks) {
        this.tracks = tracks;
    }

    /** Fails when the tracks are not known yet. */
    public void ensurePrepared() {
        Check.checkState(this.tracks != null);
    }
}
