/*
 * Calls exactly one listener method on the thread it runs on: onRestored for kind 3, and
 * onRestoreFailed for every other kind, not just 2.
 */
package unnamed;

/**
 * Tells a restore listener the outcome: kind 2 nothing was restored, kind 3 the backup was
 * restored.
 */
public final class CallbackEvent implements Runnable {
    public final int kind;
    public final RestoreListener listener;

    public CallbackEvent(int kind, RestoreListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.kind == 3) {
            this.listener.onRestored();
        } else {
            this.listener.onRestoreFailed();
        }
    }
}
