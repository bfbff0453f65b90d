package unnamed;

import java.util.concurrent.Executor;

/**
 * Executor that hands tasks to the target; the mode chooses how.
 */
  public final class DispatchExecutor implements Executor {

    public final int mode;
    public final PlayerController target;

    public DispatchExecutor(PlayerController target, int mode) {
      this.mode = mode; this.target = target;
    }

    @Override
    public final void execute(Runnable command) {
      // Modes 0 and 1 both post to the target's handler; any other mode runs now when already on it.
      switch (mode) {
        case 0: target.handler.post(command); break;
        case 1: target.handler.post(command); break;
        default: target.postOrRun(command); break;
      }
    }

  }
