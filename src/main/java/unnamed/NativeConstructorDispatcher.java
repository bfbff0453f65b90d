/*
 * Builds JavaScript built-in objects in a Rhino scope, choosing which built-in by the kind number
 * fixed at construction. Kinds 0 to 11 map to ArrayBuffer, DataView, the typed arrays, Promise and
 * Symbol. Any other value builds a Uint8ClampedArray. Every kind except 8 goes through
 * Context.newObject with the global constructor's name, passing the script arguments through
 * unchanged.
 */
package unnamed;

import org.mozilla.javascript.Constructable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ScriptableObject;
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

public final class NativeConstructorDispatcher implements Constructable {
    /**
     * Read on every construct call; 8 is the only kind that does not go through Context.newObject.
     */
    public final int kind;

    public NativeConstructorDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Scriptable construct(Context cx, Scriptable scope, Object[] args) {
        switch (kind) {
            case 0: return cx.newObject(scope, "ArrayBuffer", args);
            case 1: return cx.newObject(scope, "DataView", args);
            case 2: return cx.newObject(scope, "Float32Array", args);
            case 3: return cx.newObject(scope, "Float64Array", args);
            case 4: return cx.newObject(scope, "Int16Array", args);
            case 5: return cx.newObject(scope, "Int32Array", args);
            case 6: return cx.newObject(scope, "Int8Array", args);
            case 7: return cx.newObject(scope, "Promise", args);
            // Symbol cannot be used with new in JavaScript, so the scope's Symbol function is
            // called directly with a null this and the result is cast.
            case 8: return (Scriptable) ((Function) ScriptableObject.getProperty(scope, "Symbol")).call(cx, scope, null, args);
            case 9: return cx.newObject(scope, "Uint16Array", args);
            case 10: return cx.newObject(scope, "Uint32Array", args);
            case 11: return cx.newObject(scope, "Uint8Array", args);
            default: return cx.newObject(scope, "Uint8ClampedArray", args);
        }
    }
}
