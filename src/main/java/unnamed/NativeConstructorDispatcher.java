package unnamed;

import org.mozilla.javascript.Constructable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativePromise;
import org.mozilla.javascript.NativeSymbol;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.typedarrays.NativeArrayBuffer;
import org.mozilla.javascript.typedarrays.NativeDataView;
import org.mozilla.javascript.typedarrays.NativeFloat32Array;
import org.mozilla.javascript.typedarrays.NativeFloat64Array;
import org.mozilla.javascript.typedarrays.NativeInt16Array;
import org.mozilla.javascript.typedarrays.NativeInt32Array;
import org.mozilla.javascript.typedarrays.NativeInt8Array;
import org.mozilla.javascript.typedarrays.NativeUint16Array;
import org.mozilla.javascript.typedarrays.NativeUint32Array;
import org.mozilla.javascript.typedarrays.NativeUint8Array;
import org.mozilla.javascript.typedarrays.NativeUint8ClampedArray;

/**
 * Lets one class stand in for many native constructors; the value of kind picks which static
 * factory runs, so it must match a case below.
 */
public final class NativeConstructorDispatcher implements Constructable {
    public final int kind;

    public NativeConstructorDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Scriptable construct(Context cx, Scriptable scope, Object[] args) {
        // Any kind outside 0 to 11 falls through to the Uint8ClampedArray factory, so a wrong or
        // negative kind builds that type instead of failing.
        switch (kind) {
            case 0: return NativeArrayBuffer.k(cx, scope, args);
            case 1: return NativeDataView.l(cx, scope, args);
            case 2: return NativeFloat32Array.T(cx, scope, args);
            case 3: return NativeFloat64Array.T(cx, scope, args);
            case 4: return NativeInt16Array.S(cx, scope, args);
            case 5: return NativeInt32Array.T(cx, scope, args);
            case 6: return NativeInt8Array.S(cx, scope, args);
            case 7: return NativePromise.l(cx, scope, args);
            case 8: return NativeSymbol.j(cx, scope, args);
            case 9: return NativeUint16Array.S(cx, scope, args);
            case 10: return NativeUint32Array.T(cx, scope, args);
            case 11: return NativeUint8Array.T(cx, scope, args);
            default: return NativeUint8ClampedArray.T(cx, scope, args);
        }
    }
}
