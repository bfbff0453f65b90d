/*
 * Coroutine context element that reports whether it can be cancelled.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface CancellableElement extends CoroutineContext.Element {
    boolean isCancellable();
}
