/*
 * Base for handlers attached to a FutureSet, which getParent returns from job. Subclasses say
 * whether they run on cancellation and how they handle resume failures.
 */
package unnamed;

/** A handler registered on a task (its parent), run when the task completes or is cancelled. */
public abstract class CompletionNode {
    public FutureSet job;

    public FutureSet getParent() {
        return job;
    }

    /** True when the handler runs on cancellation already, not only on completion. */
    public abstract boolean isCancellable();

    public abstract void handleResumeException(Throwable cause);
}
