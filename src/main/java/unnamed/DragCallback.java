/*
 * Defines the policy a drag helper asks about at each step of a drag: capture, movement, state
 * changes and release. Subclasses give that policy, and the kind field lets one subclass serve
 * several uses.
 */
package unnamed;

import android.view.View;

/**
 * Decides how a drag helper moves a captured child view: which views it may capture, how far it may
 * move them and what happens when they are released.
 */
public abstract class DragCallback {
    public final int kind;

    public DragCallback(int kind) {
        this.kind = kind;
    }

    public abstract boolean tryCaptureView(int pointerId, View child);

    public abstract void onViewCaptured(int pointerId, View capturedChild);

    public abstract void onViewDragStateChanged(int state);

    public abstract void onViewPositionChanged(View child, int left, int top);

    public abstract void onViewReleased(View child, float xvel, float yvel);

    public abstract int getViewHorizontalDragRange(View child);

    /**
     * Returns the left edge to use; returning the given value leaves the motion free, and
     * returning a bound limits it.
     */
    public abstract int clampViewPositionHorizontal(int left, View child);

    /**
     * Works like the horizontal clamp, but for the top edge.
     */
    public abstract int clampViewPositionVertical(int top, View child);
}
