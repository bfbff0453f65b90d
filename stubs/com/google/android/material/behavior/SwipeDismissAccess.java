package com.google.android.material.behavior;

import androidx.customview.widget.ViewDragHelper;

import java.lang.reflect.Field;

/**
 * Access to SwipeDismissBehavior's package-private and private drag state, for the app's copies of
 * the behavior's drag callback (SwipeDragCallback) and accessibility dismissal (UpcAWriterAdapter).
 * It sits in material's package because material keeps these members out of the public API; the
 * one private flag is reached by reflection.
 */
public final class SwipeDismissAccess {

    private SwipeDismissAccess() {
    }

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }

    // The shares of the view's width over which a dragged view fades out.
    public static float alphaStartSwipeDistance(SwipeDismissBehavior<?> behavior) {
        return behavior.alphaStartSwipeDistance;
    }

    public static float alphaEndSwipeDistance(SwipeDismissBehavior<?> behavior) {
        return behavior.alphaEndSwipeDistance;
    }

    public static ViewDragHelper dragHelper(SwipeDismissBehavior<?> behavior) {
        return behavior.viewDragHelper;
    }

    // Set while the behavior asks the parent not to intercept touches, so that it ignores its own request.
    public static void setRequestingDisallowIntercept(SwipeDismissBehavior<?> behavior, boolean requesting) {
        try {
            Field field = SwipeDismissBehavior.class.getDeclaredField("requestingDisallowInterceptTouchEvent");
            field.setAccessible(true);
            field.setBoolean(behavior, requesting);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
