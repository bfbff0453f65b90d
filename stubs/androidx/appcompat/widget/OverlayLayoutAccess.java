package androidx.appcompat.widget;

import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

/**
 * Access to ActionBarOverlayLayout's package-private animation state, for the app's copy of the
 * layout's own top-animator listener (AnimatorCallbackAdapter kind 0) and show and hide runnables
 * (OverlayAnimRunnable). It sits in appcompat's
 * package because appcompat keeps these fields package-private.
 */
public final class OverlayLayoutAccess {

    private OverlayLayoutAccess() {
    }

    public static void setTopAnimator(ActionBarOverlayLayout layout, ViewPropertyAnimator animator) {
        layout.mCurrentActionBarTopAnimator = animator;
    }

    // For the layout's own show and hide runnables (OverlayAnimRunnable).
    public static void haltActionBarHideOffsetAnimations(ActionBarOverlayLayout layout) {
        layout.haltActionBarHideOffsetAnimations();
    }

    public static ActionBarContainer actionBarTop(ActionBarOverlayLayout layout) {
        return layout.mActionBarTop;
    }

    public static AnimatorListenerAdapter topAnimatorListener(ActionBarOverlayLayout layout) {
        return layout.mTopAnimatorListener;
    }

    public static void setAnimatingForFling(ActionBarOverlayLayout layout, boolean animating) {
        layout.mAnimatingForFling = animating;
    }
}
