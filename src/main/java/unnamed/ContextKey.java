/*
 * Empty key type for a coroutine context element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextKey implements CoroutineContext.Key {
}
