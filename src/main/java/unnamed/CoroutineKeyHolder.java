/*
 * Exposes one shared CoroutineContext.Key instance, KEY.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineKeyHolder implements CoroutineContext.Key {
    public static final CoroutineKeyHolder KEY = new CoroutineKeyHolder();
}
