/*
 * Pairs a weakly held view with the list of overlay drawables tied to one animation. The list
 * starts empty and callers fill it. Because the reference is weak, the view can be collected while
 * this object lives, so readers must check target.get() for null.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * An animation drawn in a view's overlay: its drawables are added to the view's ViewOverlay while
 * it runs and removed when it ends (AnimatorCallbackAdapter kind 2). The view is held weakly.
 */
public final class OverlayAnimation {

    public final WeakReference<View> target;
    public final ArrayList<OverlayDrawable> drawables = new ArrayList<>();

    public OverlayAnimation(View view) {
        this.target = new WeakReference<>(view);
    }
}
