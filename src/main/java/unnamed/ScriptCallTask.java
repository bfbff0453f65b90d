/*
 * Callable with two jobs. For kind 0 it sends a jupnp stream request through a Jetty client; for
 * any other kind it calls a named function on a Spider's QuickJS object and returns a
 * CompletableFuture for the outcome. A plain return value completes that future directly. A
 * returned object that has a then function gets the adapter's resolve callback through then and
 * its reject callback through catch. Each JSFunction that is fetched is released after use.
 */
package unnamed;

import com.tornerix.quickjs.crawler.Spider;
import com.whl.quickjs.wrapper.JSFunction;
import com.whl.quickjs.wrapper.JSObject;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import org.eclipse.jetty.client.api.Request;
import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.transport.impl.jetty.JettyStreamClientImpl;

public final class ScriptCallTask implements Callable {
    public final int kind;
    public final Object target;
    public final Object name;
    public final Object args;

    public ScriptCallTask(int i, Object target, Object name, Object args) {
        this.kind = i;
        this.target = target;
        this.name = name;
        this.args = args;
    }

    private Object sendRequest() {
        try {
            // An interrupt is wrapped unchecked so that call() can stay free of checked
            // exceptions.
            return ((JettyStreamClientImpl) target).sendRequest((StreamRequestMessage) name);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0:
                return sendRequest();

            default:
            Spider spider = (Spider) this.target;
            String functionName = (String) this.name;
            Object[] callArgs = (Object[]) this.args;
            PromiseAdapter promise = new PromiseAdapter(18);
            JSObject o = spider.jsObject;
            JSFunction function = o.getJSFunction(functionName);
            Object result = promise.future;
            CompletableFuture completableFuture = (CompletableFuture) result;
            // A missing function completes the future with null instead of failing.
            if (function == null) {
                ((CompletableFuture) result).complete(null);
            } else {
                try {
                    Object returned = function.call(callArgs);
                    if (returned instanceof JSObject) {
                        JSObject jsResult = (JSObject) returned;
                        JSFunction function2 = jsResult.getJSFunction("then");
                        // An object without then is treated as a finished value.
                        if (function2 == null) {
                            completableFuture.complete(jsResult);
                        } else {
                            try {
                                function2.call((JsCallback) promise.onResolve);
                            } finally {
                                function2.release();
                            }
                            // catch is optional and is looked up only after then has been called.
                            JSFunction function3 = jsResult.getJSFunction("catch");
                            if (function3 != null) {
                                try {
                                    function3.call((JsCallback) promise.onReject);
                                } finally {
                                    function3.release();
                                }
                            }
                        }
                    } else {
                        completableFuture.complete(returned);
                    }
                } catch (Throwable error) {
                    // Any throw from the call, then or catch completes the future exceptionally;
                    // if that completion itself throws, the function is still released before
                    // rethrowing.
                    try {
                        completableFuture.completeExceptionally(error);
                    } catch (Throwable nested) {
                        function.release();
                        throw nested;
                    }
                }
                function.release();
            }
            return completableFuture;
        }
    }
}
