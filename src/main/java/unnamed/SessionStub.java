/*
 * Controller calls come in through the first constructor, which keeps the controller state and the
 * registry. getResult and sendResult turn finished futures into answers, routed back by sequence
 * number. The token-role constructors chain to it with nulls, so those instances carry no
 * controller and no registry.
 */
package unnamed;

import java.util.concurrent.Future;

/**
 * The entry point of controller calls into a session: the session's controller state and the
 * registry of connected controllers.
 */
public final class SessionStub {
    public final PlayerController controller;
    public final ControllerRegistry registry;

    public SessionStub(PlayerController controller, ControllerRegistry registry) {
        this.controller = controller;
        this.registry = registry;
    }

    /** The value of a finished future, or null when it failed, was cancelled or is not done. */
    public static Object getResult(Future future) {
        // Checking done and cancelled first keeps getDone from throwing its not-done exception and
        // from reporting a cancellation; a failed future's ExecutionException is caught below, so
        // every failure maps to null.
        if (future == null || !future.isDone() || future.isCancelled()) {
            return null;
        }
        try {
            return Settings2.getDone(future);
        } catch (Exception e) {
            return null;
        }
    }

    // Sends a request's result to the controller that asked.
    public void sendResult(ClientInfo client, ResultValue result) {
        // A client without a tracker gets nothing; otherwise the tracker is told under the
        // result's own sequence number.
        if (client.tracker != null) client.tracker.onResult(result.sequence, result);
    }

    public static void logResult(int id, Object result) {
        Formatter.warn("SessionStub", "Result for request " + id + ": " + result);
    }
    // Second role, a session token as a controller connects with: the provider knows the session
    // before the connection; the token-form constructor records what the connection answered.
    public SessionTokenProvider provider;
    public int uid;
    public int callbackVersion;
    public int controllerVersion;
    public android.app.PendingIntent sessionActivity;
    public SessionBinder sessionInterface;
    public android.os.Bundle sessionExtras;
    public android.media.session.MediaSession.Token token;
    public int sessionId;

    public SessionStub(SessionTokenProvider provider) {
        // Chaining with nulls leaves controller and registry null; the token fields stay at their
        // defaults.
        this(null, null);
        this.provider = provider;
    }

    public SessionStub(int uid, int callbackVersion, int controllerVersion, android.app.PendingIntent sessionActivity, SessionBinder sessionInterface, android.os.Bundle sessionExtras, android.media.session.MediaSession.Token token, int sessionId) {
        // Fills every connection field and leaves provider null; controller and registry are null
        // as well.
        this(null, null);
        this.uid = uid;
        this.callbackVersion = callbackVersion;
        this.controllerVersion = controllerVersion;
        this.sessionActivity = sessionActivity;
        this.sessionInterface = sessionInterface;
        this.sessionExtras = sessionExtras;
        this.token = token;
        this.sessionId = sessionId;
    }
}
