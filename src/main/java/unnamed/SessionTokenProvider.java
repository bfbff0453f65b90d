/*
 * Three getters a token reads before any connection: the framework token, the session id and the
 * activity intent.
 */
package unnamed;

import android.app.PendingIntent;
import android.media.session.MediaSession;

/** What a session token knows of its session before connecting. */
public interface SessionTokenProvider {
    MediaSession.Token getToken();

    int getSessionId();

    PendingIntent getSessionActivity();
}
