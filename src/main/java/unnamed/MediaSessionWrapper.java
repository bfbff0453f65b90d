/*
 * Wraps a platform MediaSession along with the callback, token holder and session state fields.
 * The constructor creates the session first, then the callback around this wrapper, then a token
 * holder pairing the session token with that callback, so this order must be kept. Only the
 * controller record is read and written under lock; the other mutable fields are plain fields.
 */
package unnamed;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.RemoteCallbackList;

import java.util.List;

public class MediaSessionWrapper {
        public final SessionCallback callback;
        public final MediaSession session;
        public final SessionTokenHolder token;
        public List queue;
        public RatingInfo ratingType;

        public PlaybackInfo playbackState;

        public final Bundle extras;
        public SessionStateInfo sessionState;
        public ControllerRecord controller;
        public int ver;

        public int repeatMode;

        /**
         * RemoteCallbackList tracks binder deaths and drops callbacks whose process has died.
         */
        public final RemoteCallbackList callbacks = new RemoteCallbackList();
        public final Object lock = new Object();

        /**
         * Factory hook that subclasses can override; this version ignores the bundle and uses only
         * the context and tag.
         */
        public MediaSession createSession(
                Context context, String tag, Bundle bundle
        ) {
                return new MediaSession(context, tag);
        }

        public MediaSessionWrapper(Context context,
                                   String tag, Bundle sessionExtras) {
                // Because this runs inside the constructor, an override executes before any
                // subclass field initializers.
                this.session = createSession(context, tag, sessionExtras);
                this.callback = new SessionCallbackImpl(this);
                this.token = new SessionTokenHolder(session.getSessionToken(), callback);
                extras = sessionExtras;

                // Marks the session as handling both media button and transport control events.
                session.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS |
                        MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        }

        /**
         * Synchronizing on lock lets a read on any thread see the record last set through
         * setController.
         */
        public ControllerRecord getController() {
                synchronized (lock) {
                        return controller;
                }
        }

        public void setController(ControllerRecord ctrl) {
                synchronized (lock) {
                        controller = ctrl;
                }
        }

}
