package androidx.appcompat.widget;

import android.view.ViewPropertyAnimator;

/**
 * Access to ActionBarOverlayLayout's package-private animation state, for the app's copy of the
 * layout's own top-animator listener (AnimatorCallbackAdapter kind 0). It sits in appcompat's
 * package because appcompat keeps these fields package-private.
 */
public final class OverlayLayoutAccess {

    private OverlayLayoutAccess() {
    }

    public static void setTopAnimator(ActionBarOverlayLayout layout, ViewPropertyAnimator animator) {
        layout.mCurrentActionBarTopAnimator = animator;
    }

    public static void setAnimatingForFling(ActionBarOverlayLayout layout, boolean animating) {
        layout.mAnimatingForFling = animating;
    }
}
