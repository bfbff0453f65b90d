package org.mozilla.javascript.typedarrays;

/**
 * Access to NativeTypedArrayView's protected RealThis (the per-type check that turns a receiver
 * into its typed array view), for the app's copies of the view's getters and prototype methods
 * (TypedArrayViewFunction, NativeTypedArrayDispatcher). It sits in Rhino's package because Rhino
 * keeps RealThis protected.
 */
public final class TypedArrayAccess {

    private TypedArrayAccess() {
    }

    /** NativeTypedArrayView.RealThis under a name that code outside Rhino's package can hold. */
    public interface RealThis extends NativeTypedArrayView.RealThis {
    }
}
