package androidx.appcompat.widget;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Access to ActionBarContextView's package-level visibility animation state, for the app's copy of
 * the view's visibility listener (ContextActionModeCallback). It sits in appcompat's package
 * because appcompat keeps that state out of the public API.
 */
public final class ContextViewAccess {

    private ContextViewAccess() {
    }

    // Shows the view as its animation starts, leaving the running animation be.
    public static void showNow(ActionBarContextView view) {
        setVisibilityNow(view, View.VISIBLE);
    }

    public static void clearVisibilityAnim(ActionBarContextView view) {
        view.mVisibilityAnim = null;
    }

    // Gives the view its final visibility once the animation has ended.
    public static void setVisibilityNow(ActionBarContextView view, int visibility) {
        ViewPropertyAnimatorCompat animation = view.mVisibilityAnim;
        view.mVisibilityAnim = null;
        view.setVisibility(visibility);
        view.mVisibilityAnim = animation;
    }
}
