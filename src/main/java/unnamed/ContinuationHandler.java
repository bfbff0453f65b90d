/*
 * Links a child task to its parent completion node: a cancellation at this node is reported upward
 * through the parent's childCancelled, and an exceptional resume tells the child task that its
 * parent was cancelled.
 */
package unnamed;

public final class ContinuationHandler extends CompletionNode implements ChildLink {
    public final ChildTask continuation;

    public ContinuationHandler(ChildTask continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean handleCancel(Throwable th) {
        return getParent().childCancelled(th);
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void handleResumeException(Throwable th) {
        this.continuation.parentCancelled(getParent());
    }
}
