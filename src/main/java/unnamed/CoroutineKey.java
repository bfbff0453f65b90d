/*
 * Empty coroutine context key; instances compare by identity.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineKey implements CoroutineContext.Key {
}
