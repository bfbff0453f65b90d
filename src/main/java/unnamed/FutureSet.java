/*
 * Completion happens at most once: complete sets done and state, then calls every handler with the
 * failure cause, or null on success. tryAttach links an unfinished child task back to this one
 * through a callback on the child.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

/**
 * A task with child tasks. It completes once with a result (a Throwable for a failure), after its
 * children; the handlers registered on it then run.
 */
public class FutureSet implements ChildTask {
    public final ArrayList children = new ArrayList();
    public final ArrayList handlers = new ArrayList();
    public Object state;
    public boolean done;

    /** The child after this one among its parent's children, or null. */
    public static ContinuationHandler nextListener(ContinuationHandler child) {
        // Siblings are found through the child's parent. A child missing from that list gets -1
        // from indexOf, and null is returned.
        ArrayList siblings = child.getParent().children;
        int index = siblings.indexOf(child);
        return index >= 0 && index + 1 < siblings.size() ? (ContinuationHandler) siblings.get(index + 1) : null;
    }

    /** A child's failure cancels this task, which handles it. */
    public boolean childCancelled(Throwable cause) {
        complete(cause);
        // Returns true to say the failure was taken; this task then completes with the cause as
        // its state.
        return true;
    }

    @Override
    public void parentCancelled(FutureSet parent) {
        complete(new CancellationException("Parent job is cancelled"));
    }

    /**
     * Waits for the child when it is still running: its completion continues finishing this task.
     * False when the child is done or the node no longer lets children be waited for.
     */
    public boolean tryAttach(FutureNode node, ContinuationHandler child, Object value) {
        // Attaching stops once the node is closed, and only a child whose continuation is a
        // FutureSet can be waited for.
        if (node.listeners.closedBy != null || !(child.continuation instanceof FutureSet)) {
            return false;
        }
        FutureSet task = (FutureSet) child.continuation;
        // A finished child would never call back, so the caller has to go on without waiting.
        if (task.done) {
            return false;
        }
        task.handlers.add(new RetryFutureCallback(this, node, child, value));
        return true;
    }

    /** The result this task finishes with. */
    public Object finalState(FutureNode node, Object value) {
        return value;
    }

    public void complete(Object result) {
        // A second completion, such as a cancel after success, is ignored, so the first result
        // wins.
        if (done) {
            return;
        }
        done = true;
        state = result;
        Throwable cause = result instanceof Throwable ? (Throwable) result : null;
        // Handlers run from a copy, so one that adds a handler while running doesn't upset the
        // loop. A result that is not a Throwable passes null as the cause.
        for (Object handler : new ArrayList(handlers)) {
            if (handler instanceof AbstractFutureTask) {
                ((AbstractFutureTask) handler).handleFailure(cause);
            } else {
                ((CompletionNode) handler).handleResumeException(cause);
            }
        }
    }
}
