package com.whl.quickjs.wrapper;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.util.Map;

/**
 * Stand-in for the QuickJS wrapper's context: QuickJS's native library is not served for Linux, so the
 * script runs in Mozilla Rhino. Like a QuickJS context, it is used from the one thread that created it.
 */
public class QuickJSContext {

    private final Context context;
    private final ScriptableObject scope;

    private QuickJSContext() {
        context = Context.enter();
        context.setLanguageVersion(Context.VERSION_ES6);
        context.setOptimizationLevel(-1);
        scope = context.initStandardObjects();
    }

    public static QuickJSContext create() {
        return new QuickJSContext();
    }

    public Object evaluate(String script) {
        Object value = context.evaluateString(scope, script, "script", 1, null);
        context.processMicrotasks();
        return toJava(value, scope);
    }

    public JSObject getGlobalObject() {
        return new JSObject(this, scope);
    }

    public JSObject createNewJSObject() {
        return new JSObject(this, context.newObject(scope));
    }

    /**
     * This only leaves Rhino's context on the calling thread, unlike the QuickJS wrapper, whose
     * destroy frees the native context along with the values it holds.
     */
    public void destroy() {
        Context.exit();
    }

    Object call(Function function, Scriptable thisObj, Object[] args) {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) values[i] = toJs(args[i]);
        Object value = function.call(context, scope, thisObj, values);
        context.processMicrotasks();
        return toJava(value, thisObj);
    }

    Object toJs(Object value) {
        if (value instanceof JSObject) return ((JSObject) value).object;
        if (value instanceof JSCallFunction) {
            JSCallFunction callback = (JSCallFunction) value;
            return new BaseFunction() {
                @Override
                public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                    Object[] values = new Object[args.length];
                    for (int i = 0; i < args.length; i++) values[i] = toJava(args[i], thisObj);
                    return toJs(callback.call(values));
                }
            };
        }
        if (value instanceof Map) {
            NativeObject object = (NativeObject) context.newObject(scope);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) object.put(String.valueOf(entry.getKey()), object, toJs(entry.getValue()));
            return object;
        }
        return value;
    }

    Object toJava(Object value, Scriptable thisObj) {
        if (value == null || value instanceof Undefined) return null;
        if (value instanceof Function) return new JSFunction(this, (Function) value, thisObj);
        if (value instanceof Scriptable) return new JSObject(this, (Scriptable) value);
        if (value instanceof CharSequence) return value.toString();
        return value;
    }

    String stringify(Scriptable object) {
        return String.valueOf(org.mozilla.javascript.NativeJSON.stringify(context, scope, object, null, null));
    }
}
