/*
 * Pairs a framework MediaSession.Token with the callback binder of the same session; both are
 * fixed at construction, so they travel together.
 */
package unnamed;

import android.media.session.MediaSession;

/** A session's token together with the session's own callback binder. */
public final class SessionTokenHolder {
    public final MediaSession.Token token;
    public final SessionCallback extraBinder;

    public SessionTokenHolder(MediaSession.Token token, SessionCallback extraBinder) {
        this.token = token;
        this.extraBinder = extraBinder;
    }
}
