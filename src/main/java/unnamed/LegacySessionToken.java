/*
 * An immutable pair: the platform token is kept as given, and extraBinder is untyped and may be
 * null.
 */
package unnamed;

import android.media.session.MediaSession;

/** A legacy session's token: the platform token and the session's extra binder, when known (kind 25). */
public final class LegacySessionToken {
    public final MediaSession.Token token;
    public final Object extraBinder;

    public LegacySessionToken(MediaSession.Token token, Object extraBinder) {
        this.token = token;
        this.extraBinder = extraBinder;
    }
}
