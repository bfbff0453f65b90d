package com.whl.quickjs.wrapper;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Stand-in for the QuickJS wrapper's object: a Rhino object of a QuickJSContext.
 */
public class JSObject {

    final QuickJSContext context;
    final Scriptable object;

    JSObject(QuickJSContext context, Scriptable object) {
        this.context = context;
        this.object = object;
    }

    public JSFunction getJSFunction(String name) {
        Object value = ScriptableObject.getProperty(object, name);
        return value instanceof Function ? new JSFunction(context, (Function) value, object) : null;
    }

    public Object getProperty(String name) {
        Object value = ScriptableObject.getProperty(object, name);
        return value == Scriptable.NOT_FOUND ? null : context.toJava(value, object);
    }

    public void setProperty(String name, Object value) {
        ScriptableObject.putProperty(object, name, context.toJs(value));
    }

    public String stringify() {
        return context.stringify(object);
    }

    /**
     * The body is empty in this stub, unlike the QuickJS wrapper, whose release frees the object's
     * native reference.
     */
    public void release() {
    }
}
