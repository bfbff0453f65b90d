/*
 * Declares only two abstract members, leaving both the cancellation behaviour and the failure
 * handling to subclasses.
 */
package unnamed;

/** A handler run when a task completes; the cause is its failure, or null. */
public abstract class AbstractFutureTask {
    /** True when the handler runs on cancellation already, not only on completion. */
    public abstract boolean isInterruptible();

    public abstract void handleFailure(Throwable cause);
}
