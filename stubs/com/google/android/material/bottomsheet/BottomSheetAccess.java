package com.google.android.material.bottomsheet;

import java.lang.ref.WeakReference;

/**
 * Access to BottomSheetBehavior's package-private state, for the app's copy of the behavior's
 * hide-on-back animation listener (AnimatorCallbackAdapter kind 3). It sits in material's package
 * because material keeps these members package-private.
 */
public final class BottomSheetAccess {

    private BottomSheetAccess() {
    }

    // Sets the state without settling the sheet, as the behavior does once its own animation ends.
    public static void setStateInternal(BottomSheetBehavior<?> behavior, int state) {
        behavior.setStateInternal(state);
    }

    // The sheet's view, or null before it is laid out.
    public static WeakReference<?> viewRef(BottomSheetBehavior<?> behavior) {
        return behavior.viewRef;
    }
}
