/*
 * Reaches the ViewDragHelper that a Material SideSheetBehavior keeps hidden, using reflection, and
 * wraps it so callers can step a settling sheet. of returns null when the method cannot be found
 * or called, or when the behavior has no helper yet, so callers must check for null before
 * stepping.
 */
package unnamed;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.reflect.Method;

/** The drag helper of a side sheet, which tells whether the sheet is still settling. */
public final class StateCheck {

    public final ViewDragHelper helper;

    public StateCheck(ViewDragHelper helper) {
        this.helper = helper;
    }

    /** The behavior's drag helper (package-private in Material), or null before it has one. */
    public static StateCheck of(SideSheetBehavior behavior) {
        try {
            // The lookup is repeated on every call; nothing is cached between calls.
            Method method = SideSheetBehavior.class.getDeclaredMethod("getViewDragHelper");
            method.setAccessible(true);
            ViewDragHelper helper = (ViewDragHelper) method.invoke(behavior);
            // A null helper gives a null result instead of a wrapper around null, so
            // continueSettling never runs on a missing helper.
            return helper == null ? null : new StateCheck(helper);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Moves the settling view one step; false once it has arrived. */
    public boolean continueSettling() {
        // Passing true asks ViewDragHelper to post its change to the idle state instead of
        // reporting it inside this call.
        return helper.continueSettling(true);
    }
}
