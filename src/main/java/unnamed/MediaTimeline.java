package unnamed;

import androidx.media3.common.Timeline;

/**
 * A timeline of the player's own making (see PlaylistTimeline).
 */
public abstract class MediaTimeline extends Timeline {
}
