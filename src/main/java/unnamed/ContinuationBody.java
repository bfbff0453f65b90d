/*
 * Adapts a suspend action to the two-argument function a coroutine builder runs. It stores the
 * action together with its scope and the waiting caller's handle.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

// The block ContinuationRunner runs blocking: the action in its scope.
public final class ContinuationBody implements Function2 {

    public final SuspendAction action;
    public final ContinuationHandle handle;
    public final ActionScope scope;

    public ContinuationBody(SuspendAction action, ContinuationHandle handle, ActionScope scope, Continuation completion) {
        this.action = action;
        this.handle = handle;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // The coroutine scope argument is not used; the action runs against the stored scope and
        // gets the continuation passed through, so it can suspend.
        return this.action.invoke(this.scope, (Continuation) continuation);
    }
}
