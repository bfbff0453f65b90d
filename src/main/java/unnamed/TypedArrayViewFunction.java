package unnamed;

import java.util.function.Function;

import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.typedarrays.NativeTypedArrayView;

/**
 * Adapts a typed array view to Function; kind selects which static NativeTypedArrayView helper
 * receives the argument cast to Scriptable.
 */
public final class TypedArrayViewFunction implements Function {
    public final int kind;
    public final NativeTypedArrayView.RealThis thisObject;

    public TypedArrayViewFunction(NativeTypedArrayView.RealThis thisObject, int kind) {
        this.kind = kind;
        this.thisObject = thisObject;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int kind = this.kind;
        NativeTypedArrayView.RealThis realThis = this.thisObject;
        Scriptable scriptable = (Scriptable) obj;
        switch (kind) {
            case 0:
                return NativeTypedArrayView.n(realThis, scriptable);
            case 1:
                return NativeTypedArrayView.P(realThis, scriptable);
            case 2:
                return NativeTypedArrayView.l(realThis, scriptable);
            default:
                return NativeTypedArrayView.x(realThis, scriptable);
        }
    }
}
