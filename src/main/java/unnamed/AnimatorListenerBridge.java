/*
 * Forwards a property animator's start, end and cancel events to an ActionModeCallback, keeping
 * the view it animates.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Passes a view property animator's events to an ActionModeCallback.
 */
public final class AnimatorListenerBridge extends AnimatorListenerAdapter {
    public final ActionModeCallback callback;
    public final View view;
    public final int kind;

    public AnimatorListenerBridge(ActionModeCallback callback, View view, int kind) {
        this.callback = callback;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.callback.onStop();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.callback.onDismiss();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android calls onAnimationCancel before onAnimationEnd, so a canceled animation reaches
        // onStart and then onDismiss.
        this.callback.onStart();
    }
}
