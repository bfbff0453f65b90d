/*
 * BiConsumer that writes each key/value pair into its captured target: a Bundle string for kind 0,
 * a Rhino object property for kind 1, otherwise two consecutive strings appended to a list.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.function.BiConsumer;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;

public final class PairConsumer implements BiConsumer {
    public final int kind;
    public final Object target;

    public PairConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 1 takes the Rhino context bound to the calling thread at each call. The list grows by
     * two per pair, key then value, so pairs (a, 1) and (b, 2) give a, 1, b, 2 with keys at even
     * indexes.
     */
    @Override
    public final void accept(Object key, Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((Bundle) target).putString((String) key, (String) value);
                return;
            case 1:
                ScriptRuntime.setObjectElem((Scriptable) target, key, value, Context.getCurrentContext());
                return;
            default:
                ArrayList arrayList = (ArrayList) target;
                String str = (String) key;
                String str2 = (String) value;
                arrayList.add(str);
                arrayList.add(str2);
                return;
        }
    }
}
