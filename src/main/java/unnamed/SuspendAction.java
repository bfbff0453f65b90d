/*
 * A function type for one coroutine block, called with its scope and the continuation to resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;

// A suspending block of ContinuationRunner.
public interface SuspendAction {
    Object invoke(ActionScope scope, Continuation continuation);
}
