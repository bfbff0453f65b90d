/*
 * Wraps the player a session drives and checks that callers are on that player's application
 * thread.
 */
package unnamed;

import android.os.Looper;

/**
 * A media session as seen by the code that serves its controllers: the player it drives.
 */
public final class Session {
    public final PlaybackState player;

    public Session(PlaybackState player) {
        this.player = player;
    }

    /**
     * Session work must run on the player's application thread.
     */
    public final void verifyThread() {
        // Compares loopers; a background thread without a looper gets null here and fails the same
        // way.
        if (Looper.myLooper() != player.getApplicationLooper()) {
            throw new IllegalStateException("Session accessed on the wrong thread");
        }
    }
}
