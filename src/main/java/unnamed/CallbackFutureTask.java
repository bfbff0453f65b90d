/*
 * FutureTask that, when its callable ends, hands the outcome to a ResultTask callback: a normal
 * result as the returned TaskResult, an interruption or failure wrapped in a new TaskResult, and
 * nothing when cancelled.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class CallbackFutureTask extends FutureTask {
    public ResultTask callback;

    @Override // java.util.concurrent.FutureTask
    public final void done() {
        try {
            if (isCancelled()) {
                return;
            }
            try {
                this.callback.setResult((TaskResult) get());
            } catch (InterruptedException | ExecutionException e) {
                this.callback.setResult(new TaskResult(e));
            }
        } finally {
            // Clearing in finally drops the callback reference even when setResult throws.
            this.callback = null;
        }
    }

    public CallbackFutureTask(Callable callable) {
        super(callable);
    }
}
