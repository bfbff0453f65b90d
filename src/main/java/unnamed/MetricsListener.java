/*
 * An analytics listener tied to a SessionManager; its onEvents counts each batch of events it is
 * handed.
 */
package unnamed;

/**
 * Gathers playback metrics. Format changes seen in load events wait in the pending slots (video,
 * audio, text) until the next batch of events is handled in onEvents.
 */
public class MetricsListener implements AnalyticsListener {
    public final SessionManager sessionManager;
    public IndexedEntry pendingVideoFormat;
    public IndexedEntry pendingAudioFormat;
    public IndexedEntry pendingTextFormat;
    public int eventCount;

    public MetricsListener(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public void onEvents(PlayerHandle player, FormatHolder events) {
        // This counts batches, not single events, and the int wraps past Integer.MAX_VALUE.
        eventCount++;
    }
}
