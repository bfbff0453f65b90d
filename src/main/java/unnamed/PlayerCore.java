/*
 * Holds the application-side copy of playback state and answers position questions from it.
 * currentWindowIndex reads the timeline when one is set, and otherwise reads the masked index.
 * periodPositionToWindow adds a period's offset within its window. Both fill one shared scratch
 * Period, so calls must come from one thread. applyPlaybackInfo stores the new state before
 * listeners hear of it.
 */
package unnamed;

import androidx.media3.common.Timeline;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The application-thread side of a player: the playback state last applied, the playlist's
 * entries (holders), the masked position used while the timeline is empty, the updates still
 * expected from the playback thread, and who hears about changes (listeners, analytics).
 */
public final class PlayerCore {
    public PlaybackState playbackInfo;
    public final List<SourceHolder> holders = new ArrayList<>();
    /**
     * A copy-on-write set: dispatch iterates a snapshot, so a listener may add or remove listeners
     * while being called, and adding the same object twice keeps one entry.
     */
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
    public final AnalyticsDispatcher analytics = new AnalyticsDispatcher();
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int maskingWindowIndex = -1;
    public long maskingPositionMs;
    private final Timeline.Period period = new Timeline.Period();

    public PlayerCore(PlaybackState playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    /** The window of the current period, or the masked window while the timeline is empty. */
    public int currentWindowIndex() {
        PlaybackState info = this.playbackInfo;
        if (info.timeline == null || info.timeline.isEmpty() || info.periodId == null) {
            // With no usable timeline the masked index is used, clamped so that -1 gives 0 and 3
            // stays 3.
            return Math.max(this.maskingWindowIndex, 0);
        }
        return info.timeline.getPeriodByUid(info.periodId.uid, this.period).windowIndex;
    }

    /** A position in a period (us) as a position in its window (us). */
    public long periodPositionToWindow(MediaTimeline timeline, MediaPeriodId periodId, long positionUs) {
        timeline.getPeriodByUid(periodId.uid, this.period);
        // E.g. a period starting 1,000,000 us into its window turns positionUs 500,000 into
        // 1,500,000.
        return positionUs + this.period.getPositionInWindowUs();
    }

    /**
     * Makes info the current state and tells the listeners (each hears the new state).
     */
    public void applyPlaybackInfo(PlaybackState info, int timelineChangeReason, boolean positionDiscontinuity, int discontinuityReason,
                                  long discontinuityWindowStartPositionUs, int oldMaskingWindowIndex, boolean repeatCurrentItem) {
        this.playbackInfo = info;
        ListenerProxy.dispatch(this.listeners, info);
    }
    // The tracks of the current item, as last reported.
    public androidx.media3.common.Tracks currentTrack = androidx.media3.common.Tracks.EMPTY;
}
