package androidx.core.widget;

/**
 * Access to NestedScrollView's package-private scrolling, for the app's copy of the view's
 * accessibility delegate (NestedScrollViewDelegate). It sits in core's package because core keeps
 * these members package-private.
 */
public final class NestedScrollAccess {

    private NestedScrollAccess() {
    }

    public static int getScrollRange(NestedScrollView view) {
        return view.getScrollRange();
    }

    // Scrolls smoothly by (dx, dy) from the current position.
    public static void smoothScrollBy(NestedScrollView view, int dx, int dy, boolean withNestedScrolling) {
        view.smoothScrollTo(view.getScrollX() + dx, view.getScrollY() + dy, withNestedScrolling);
    }
}
