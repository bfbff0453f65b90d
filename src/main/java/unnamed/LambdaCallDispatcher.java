/*
 * Rhino Callable whose kind picks the method it forwards to. Kinds 0 to 2 call slice, then or
 * finally on the call's this-object. Any other kind calls for on the stored constructor. The
 * arguments pass through unchanged and the called method's result is returned.
 */
package unnamed;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaConstructor;
import org.mozilla.javascript.NativePromise;
import org.mozilla.javascript.NativeSymbol;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.typedarrays.NativeArrayBuffer;

public final class LambdaCallDispatcher implements Callable {
    public final LambdaConstructor constructor;
    public final int kind;

    public LambdaCallDispatcher(LambdaConstructor lambdaConstructor, int i) {
        this.kind = i;
        this.constructor = lambdaConstructor;
    }

    public final Object call(Context context, Scriptable scriptable, Scriptable scriptable2, Object[] objArr) {
        LambdaConstructor lambdaConstructor = this.constructor;
        switch (this.kind) {
            case 0:
                return ScriptableObject.callMethod(context, scriptable2, "slice", objArr);
            case 1:
                return ScriptableObject.callMethod(context, scriptable2, "then", objArr);
            case 2:
                return ScriptableObject.callMethod(context, scriptable2, "finally", objArr);
            default:
                // The scope and this-object are ignored here, and the lookup runs on the
                // constructor object.
                return ScriptableObject.callMethod(context, lambdaConstructor, "for", objArr);
        }
    }
}
