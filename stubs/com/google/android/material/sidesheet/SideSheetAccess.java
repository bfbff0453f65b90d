package com.google.android.material.sidesheet;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Access to SideSheetBehavior's hidden state, for the app's copy of the behavior's hide-on-back
 * animation listener (AnimatorCallbackAdapter kind 10). It sits in material's package because
 * setStateInternal is package-private; the view reference is a private field, read by reflection.
 */
public final class SideSheetAccess {

    private SideSheetAccess() {
    }

    // Sets the state without settling the sheet, as the behavior does once its own animation ends.
    public static void setStateInternal(SideSheetBehavior<?> behavior, int state) {
        behavior.setStateInternal(state);
    }

    // The sheet's view, or null before it is laid out or when the field can't be read.
    public static WeakReference<?> viewRef(SideSheetBehavior<?> behavior) {
        try {
            Field field = SideSheetBehavior.class.getDeclaredField("viewRef");
            field.setAccessible(true);
            return (WeakReference<?>) field.get(behavior);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
