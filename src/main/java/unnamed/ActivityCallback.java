/*
 * Both hooks are empty here, so failures and messages are ignored unless a subclass overrides
 * them; kind is handed on to TaskCallback.
 */
package unnamed;

/**
 * What a background job (a backup, a config load) tells its caller: onSuccess, onFailed, or a
 * message. Kind 7 is the callback nobody waits on (Home's automatic backup at exit): it does
 * nothing.
 */
public class ActivityCallback extends TaskCallback {

    public ActivityCallback(int kind) {
        super(kind);
    }

    public void onFailed() {
    }

    public void onMessage(String msg) {
    }
}
