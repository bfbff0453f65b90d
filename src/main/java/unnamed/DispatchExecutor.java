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
      // Modes 0 and 1 both call schedule; any other mode calls scheduleDirect.
      switch (mode) {
        case 0: target.schedule(command); break;
        case 1: target.schedule(command); break;
        default: target.scheduleDirect(command); break;
      }
    }

  }
