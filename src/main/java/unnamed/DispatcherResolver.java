/*
 * Returns the FlowFactory installed as the context's continuation interceptor, falling back to
 * MainDispatchers.mainDispatcher when none is installed or it is another type.
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

public abstract class DispatcherResolver {
    public static final FlowFactory dispatcherOf(CoroutineContext ctx) {
        CoroutineContext.Element e = ctx.get(ContinuationInterceptor.Key);
        FlowFactory r = e instanceof FlowFactory ? (FlowFactory) e : null;
        return r == null ? MainDispatchers.mainDispatcher : r;
    }
}
