/*
 * All fields are final and set once. windowIndex only makes sense against the timeline stored with
 * it.
 */
package unnamed;

import androidx.media3.common.Timeline;

/** When an event happened: the timeline, the window index and the media period (null for none). */
public final class PlaybackEvent {
    public final Timeline timeline;
    public final int windowIndex;
    public final PeriodId periodId;

    public PlaybackEvent(Timeline timeline, int windowIndex, PeriodId periodId) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
