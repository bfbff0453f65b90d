/*
 * Wraps one listener call as a Runnable so that it can be posted to an executor.
 */
package unnamed;

/** Kind 0 tells the listener an output is ready, kind 1 that an input buffer is free. */
public final class DecodeTask implements Runnable {
    public final DecodeListener listener;
    public final int kind;

    public DecodeTask(DecodeListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            this.listener.onOutputAvailable();
        } else {
            this.listener.onInputAvailable();
        }
    }
}
