/*
 * Tracks the start seek, last known position, last error and transport choice of one RTSP
 * playback. retry switches the session to TCP and clears the error, so the second attempt starts
 * without the old failure.
 */
package unnamed;

/**
 * The state of one RTSP playback: where it should start, its last error, and whether it has
 * already been retried over TCP.
 */
public final class PlaybackSession {
    public interface SourceListener {
        // The session is ready to play from positionMs.
        void onStarted(long positionMs);
    }

    public final SourceListener sourceListener;
    /**
     * Both times start at Long.MIN_VALUE + 1, media3's unset time, until a seek or a position is
     * known.
     */
    public long pendingSeekPosition = -9223372036854775807L;
    public long lastPosition = -9223372036854775807L;
    public BaseException playbackError;
    public boolean retried;
    public boolean useTcp;

    public PlaybackSession(SourceListener sourceListener) {
        this.sourceListener = sourceListener;
    }

    // A transport the server refused is tried once more, interleaved over TCP.
    public static void retry(PlaybackSession session) {
        session.retried = true;
        session.useTcp = true;
        session.playbackError = null;
    }
}
