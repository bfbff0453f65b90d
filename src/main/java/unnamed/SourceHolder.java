/*
 * Describes a playlist entry by an identity object and the timeline it currently has;
 * implementations decide where both come from.
 */
package unnamed;

import androidx.media3.common.Timeline;

/**
 * A media source entry of a playlist: its identity and its current timeline.
 */
public interface SourceHolder {

    /**
     * The object that identifies this entry; distinct for every entry.
     */
    Object getLock();

    Timeline getTimeline();
}
