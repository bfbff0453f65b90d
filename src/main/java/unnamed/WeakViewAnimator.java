/*
 * Forwards animation calls to the view's ViewPropertyAnimator through a weak reference, so holding
 * this object does not keep the view alive; each call does nothing once the view has been
 * collected.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewAnimator {
    public final WeakReference<View> viewRef;

    public WeakViewAnimator(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final void setAlpha(float f) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().alpha(f);
        }
    }

    public final void cancelAnimation() {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setDuration2(long j) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(j);
        }
    }

    public final void setListener2(ActionModeCallback actionModeCallback) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            // A callback is wrapped in an AnimatorListenerBridge with this view; null removes any
            // listener already set on the animator.
            if (actionModeCallback != null) {
                view.animate().setListener(new AnimatorListenerBridge(actionModeCallback, view, 3));
            } else {
                view.animate().setListener(null);
            }
        }
    }

    public final void setTranslationY(float f) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().translationY(f);
        }
    }
}
