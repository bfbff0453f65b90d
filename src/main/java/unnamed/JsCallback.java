/*
 * Connects a script promise to a Java future. The resolve callback completes the future with the
 * first argument, and the reject callback fails it with an Exception built from the argument.
 */
package unnamed;

import com.whl.quickjs.wrapper.JSCallFunction;
import com.whl.quickjs.wrapper.JSObject;

/**
 * A promise callback handed to the script, by kind: 0 resolves the adapter's future, 1 rejects it.
 */
public final class JsCallback implements JSCallFunction {

    public final PromiseAdapter promise;
    public final int kind;

    public JsCallback(PromiseAdapter promise, int kind) {
        this.promise = promise;
        this.kind = kind;
    }

    @Override
    public Object call(Object... args) {
        // Called with no arguments, resolve completes with null and reject fails with the message
        // "null".
        Object value = args.length == 0 ? null : args[0];
        if (this.kind == 0) {
            this.promise.future.complete(value);
        } else {
            // A script error object gives its message property; any other value is used as is and
            // turned into text by String.valueOf.
            Object message = value instanceof JSObject ? ((JSObject) value).getProperty("message") : value;
            this.promise.future.completeExceptionally(new Exception(String.valueOf(message)));
        }
        // The callback itself gives the script nothing back.
        return null;
    }
}
