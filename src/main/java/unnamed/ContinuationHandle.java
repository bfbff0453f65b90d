/*
 * Wraps the continuation of a suspended caller and captures its coroutine context once, when the
 * handle is created.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

// The caller waiting on a ContinuationRunner: its context, and its continuation for a failure.
public final class ContinuationHandle {

    public final Continuation continuation;
    public final CoroutineContext context;

    public ContinuationHandle(Continuation continuation) {
        this.continuation = continuation;
        this.context = continuation.getContext();
    }

    /**
     * Resumes the caller with a failure result, so the suspended call throws this throwable where
     * it is waiting.
     */
    public void fail(Throwable throwable) {
        this.continuation.resumeWith(ResultKt.createFailure(throwable));
    }
}
