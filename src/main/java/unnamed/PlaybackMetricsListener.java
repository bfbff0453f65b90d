/*
 * Plain counters that start at zero; whatever code updates them writes the fields directly.
 */
package unnamed;

/** Adds up playback metrics: frames dropped and played, and the data type of the last load error. */
public class PlaybackMetricsListener implements PlaybackAnalyticsListener {
    public long droppedFrames;
    public long playedFrames;
    public int ioErrorType;
}
