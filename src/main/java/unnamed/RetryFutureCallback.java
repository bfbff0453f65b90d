/*
 * Handles a failed continuation step by moving on to the next listener in the chain and trying to
 * attach it to the node. If there is no next listener or attaching fails, it closes the node's
 * listener list and tries once more. Only when both attempts fail is the future completed with
 * finalState for the node and value.
 */
package unnamed;

public final class RetryFutureCallback extends AbstractFutureTask {
    public final FutureSet future;
    public final FutureNode node;
    public final ContinuationHandler listener;
    public final Object value;

    public RetryFutureCallback(
            FutureSet future, FutureNode node, ContinuationHandler listener, Object value) {
        this.future = future;
        this.node = node;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final boolean isInterruptible() {
        return false;
    }

    @Override
    public final void handleFailure(Throwable t) {
        ContinuationHandler nextListener = FutureSet.nextListener(this.listener);
        if (nextListener != null) {
            if (this.future.tryAttach(node, nextListener, value)) {
                return;
            }
        }
        // Close the node's list, then retry once before completing with the final state
        ErrorInfo max =
                new ErrorInfo(2);
        node.listeners.close(max, 2);
        nextListener = FutureSet.nextListener(this.listener);
        if (nextListener != null) {
            if (this.future.tryAttach(node, nextListener, value)) {
                return;
            }
        }
        Object result = this.future.finalState(node, value);
        this.future.complete(result);
    }
}
