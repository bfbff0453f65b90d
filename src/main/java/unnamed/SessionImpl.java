/*
 * Every command goes through dispatch, which posts to a main-looper handler, so the ready flag is
 * only written on the main thread; getState snapshots that flag into a State for a controller.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A session's command side on its thread (handler): whether it is ready, and running the
 * commands controllers send.
 */
public final class SessionImpl {
    public final Handler handler;
    public final PlayerController controller;
    public boolean ready;

    public SessionImpl(PlayerController controller) {
        this.controller = controller;
        // The main looper is used, so dispatched commands run on the app's main thread, after
        // whatever is already queued there.
        this.handler = new Handler(Looper.getMainLooper());
    }

    // What the session is like for the controller; the same for every controller.
    public static final class State {
        public final boolean ready;

        public State(boolean ready) {
            this.ready = ready;
        }
    }

    /**
     * Every controller gets the same snapshot, taken at call time, which does not follow later
     * changes to ready.
     */
    public State getState(ControllerInfo info) {
        return new State(this.ready);
    }

    /**
     * Runs the command on the session's thread; the result is true once it ran, or false when the
     * session is released. With waitReady, the session counts as ready from then on.
     */
    public ResultFuture dispatch(CommandRequest request, boolean waitReady) {
        // Returned before the posted task runs, so callers see an incomplete result until the main
        // thread reaches it.
        PendingResult result = new PendingResult();
        this.handler.post(() -> {
            // A null controller counts as not released, so the command still completes true.
            if (this.controller != null && this.controller.isReleased()) {
                result.set(Boolean.FALSE);
                return;
            }
            if (waitReady) {
                this.ready = true;
            }
            result.set(Boolean.TRUE);
        });
        return result;
    }
}
