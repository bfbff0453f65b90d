/*
 * Looks up the session's current player controller on every call instead of keeping it, so a task
 * submitted after the controller is gone still runs, on the submitting thread.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Kind 4 runs tasks on the thread of the session's player controller; once the controller is gone
 * they run on the calling thread.
 */
public final class SessionExecutor implements Executor {
    public final int kind;
    public final MediaSessionImpl session;

    public SessionExecutor(MediaSessionImpl session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public void execute(Runnable command) {
        // Read afresh for each task; a null from the reference fails the instanceof test and takes
        // the inline path.
        Object controller = this.session.playerRef.get();
        if (controller instanceof PlayerController) {
            ((PlayerController) controller).postOrRun(command);
        } else {
            command.run();
        }
    }
}
