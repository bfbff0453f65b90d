/*
 * what and obj arrive exactly as the Message carried them.
 */
package unnamed;

/** A legacy controller's callback: gets the session's messages (8 is the session's binder dying). */
public interface CallbackHolder {
    void onMessage(int what, Object obj);
}
