/*
 * Immutable record of an analytics event's time: the realtime reading, the timeline current then,
 * the window index within it and the media period concerned.
 */
package unnamed;

import androidx.media3.common.Timeline;

/** When an analytics event happened: the timeline at the time and the period it concerns. */
public final class EventTime {
    public final long realtimeMs;
    public final Timeline timeline;
    public final int windowIndex;
    public final MediaPeriodId mediaPeriodId;

    public EventTime(long realtimeMs, Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId) {
        this.realtimeMs = realtimeMs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }
}
