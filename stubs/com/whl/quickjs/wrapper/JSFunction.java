package com.whl.quickjs.wrapper;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for the QuickJS wrapper's function: a Rhino function called on the object it was read from.
 */
public class JSFunction extends JSObject {

    private final Scriptable thisObj;

    JSFunction(QuickJSContext context, Function function, Scriptable thisObj) {
        super(context, function);
        this.thisObj = thisObj;
    }

    public Object call(Object... args) {
        return context.call((Function) object, thisObj, args);
    }
}
