/*
 * Runs the callback with whatever PlayerController.getResultOrNull yields for the future; kind is
 * stored, but run behaves the same for every kind.
 */
package unnamed;

import java.util.concurrent.Future;

/**
 * Kind 0 hands the value of a finished result (null when it failed) to a callback.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Future source;
    public final PosterCallback callback;

    public CallbackRunnable(Future source, PosterCallback callback, int kind) {
        this.kind = kind;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onResult(PlayerController.getResultOrNull(this.source));
    }
}
