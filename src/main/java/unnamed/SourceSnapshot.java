/*
 * Freezes a playlist entry's uid and timeline as last seen by the player; the timeline stays
 * replaceable while the uid is fixed.
 */
package unnamed;

import androidx.media3.common.Timeline;

/**
 * A playlist entry as the player last saw it: its uid and its timeline then.
 */
public final class SourceSnapshot implements SourceHolder {
    public final Object uid;
    public MediaTimeline timeline;

    public SourceSnapshot(Object uid, MediaTimeline timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }

    @Override
    public Object getLock() {
        // The uid doubles as the identity object, so two snapshots with the same uid count as one
        // entry.
        return this.uid;
    }

    @Override
    public Timeline getTimeline() {
        return this.timeline;
    }
}
