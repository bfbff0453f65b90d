/*
 * Runnable that runs a suspend action for a continuation handle by blocking on a ContinuationBody
 * built from the action, the handle and the scope.
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;

public final class ContinuationRunner implements Runnable {
    public final ContinuationHandle handle;
    public final SuspendAction action;
    public final ActionScope scope;
    // Runs the action on the handle's context without its interceptor; failures go to the handle.
    @Override
    public final void run() {
        ContinuationHandle handle = this.handle;
        try {
            Check.runBlocking(handle.context.minusKey(ContinuationInterceptor.Key), new ContinuationBody(this.action, handle, this.scope, null));
        } catch (Throwable th) {
            // Catching Throwable means errors as well as exceptions reach the handle instead of
            // escaping to the thread that runs this.
            handle.fail(th);
        }
    }
    public ContinuationRunner(ContinuationHandle handle, SuspendAction action, ActionScope scope) {
        this.handle = handle;
        this.action = action;
        this.scope = scope;
    }
}
