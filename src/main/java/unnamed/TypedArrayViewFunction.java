package unnamed;

import java.util.function.Function;

import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.typedarrays.TypedArrayAccess;

/**
 * Adapts a typed array view to Function; kind selects which of the view's getters (buffer,
 * byteLength, byteOffset, length) reads the argument cast to Scriptable.
 */
public final class TypedArrayViewFunction implements Function {
    public final int kind;
    public final TypedArrayAccess.RealThis thisObject;

    public TypedArrayViewFunction(TypedArrayAccess.RealThis thisObject, int kind) {
        this.kind = kind;
        this.thisObject = thisObject;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int kind = this.kind;
        TypedArrayAccess.RealThis realThis = this.thisObject;
        Scriptable scriptable = (Scriptable) obj;
        switch (kind) {
            case 0:
                return realThis.realThis(scriptable).getBuffer();
            case 1:
                return realThis.realThis(scriptable).getByteLength();
            case 2:
                return realThis.realThis(scriptable).getByteOffset();
            default:
                return realThis.realThis(scriptable).getArrayLength();
        }
    }
}
