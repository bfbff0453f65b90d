/*
 * Runs submitted tasks through a player controller.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Kind 0 runs tasks on the controller's application thread (at once when already there).
 */
public final class ControllerExecutor implements Executor {
    public final int kind;
    public final PlayerController target;

    public ControllerExecutor(PlayerController target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void execute(Runnable command) {
        // The target's postOrRun decides whether the command runs now or later; this class keeps
        // no queue of its own.
        this.target.postOrRun(command);
    }
}
