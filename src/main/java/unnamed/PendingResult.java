/*
 * Runs its task at most once. run hands itself to the task unless the result is already done, then
 * drops the task reference, so a second run does nothing.
 */
package unnamed;

/**
 * A result computed by a task when this runs, e.g. after being posted to a handler: the task
 * sets or forwards the value, or fails the result with what it threw.
 */
public class PendingResult<V> extends SettableResult<V> implements Runnable {
    public ResultTask task;

    @Override
    public void run() {
        ResultTask current = this.task;
        // A result that was cancelled before it ran skips the task.
        if (current != null && !isDone()) {
            current.runFor(this);
        }
        this.task = null;
    }
}
