/*
 * One callback, carrying the event's time and the id of the session that is now active.
 */
package unnamed;

/** Told when a playback session becomes the active one (see PlaybackTracker). */
public interface SessionListener {
    void onSessionActive(PlaybackEvent eventTime, String sessionId);
}
