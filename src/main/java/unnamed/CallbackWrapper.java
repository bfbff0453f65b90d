/*
 * Only errors are handled; target is held as a plain Object and cast in onError, so a target of
 * another type throws ClassCastException there.
 */
package unnamed;

/**
 * Hands an RTSP client's session events to the playback session (target) it serves.
 */
public final class CallbackWrapper {
    public final Object target;

    public CallbackWrapper(Object target) {
        this.target = target;
    }

    // The session failed: the error is kept on the session and thrown when playback asks for it.
    public void onError(String message, Throwable cause) {
        PlaybackSession session = (PlaybackSession) target;
        // A BaseException cause is kept as is; any other cause, or none, becomes a new
        // BaseException carrying only the message.
        session.playbackError = cause instanceof BaseException ? (BaseException) cause : new BaseException(message);
    }
}
