/*
 * Ends a view's animated transition when its animator finishes. It first tells the container that
 * the view's transition is over, then, if hideOnEnd is set, applies the operation's final state to
 * the view, and finally completes the effect callback. This order lets the container let go of the
 * view before the callback's completion runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.Objects;

public final class TransitionEndListener extends AnimatorListenerAdapter {
    public final EffectsController transition;
    public final View view;
    public final boolean hideOnEnd;
    public final TransitionOperation state;
    public final EffectInfo callback;

    public TransitionEndListener(EffectsController transition, View view, boolean hideOnEnd, TransitionOperation state, EffectInfo callback) {
        this.transition = transition;
        this.view = view;
        this.hideOnEnd = hideOnEnd;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.transition.container.endViewTransition(this.view);
        // The final state is applied only when hideOnEnd was set at construction.
        if (this.hideOnEnd) {
            int i = this.state.finalState;
            View view = this.view;
            StringFormatter.applyState(i, view);
        }
        this.callback.complete();
        if (BundleOwner.isLoggingEnabled(2)) {
            Objects.toString(this.state);
        }
    }
}
