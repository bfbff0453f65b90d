package unnamed;

/** A listener of playback analytics events; the events cast it to what they need. */
public interface PlaybackAnalyticsListener {
}
