package androidx.swiperefreshlayout.widget;

import android.view.View;

/**
 * Access to SwipeRefreshLayout's package-private spinner state, for the app's copies of the
 * layout's own animations (SwipeAlphaAnimation, SwipeRefreshAnimation). It sits in the library's
 * package because the library keeps these members package-private.
 */
public final class SwipeRefreshAccess {

    private SwipeRefreshAccess() {
    }

    public static CircularProgressDrawable progress(SwipeRefreshLayout layout) {
        return layout.mProgress;
    }

    public static void setAnimationProgress(SwipeRefreshLayout layout, float progress) {
        layout.setAnimationProgress(progress);
    }

    // Where the spinner rests while refreshing, and where it starts from.
    public static int spinnerOffsetEnd(SwipeRefreshLayout layout) {
        return layout.mSpinnerOffsetEnd;
    }

    public static int originalOffsetTop(SwipeRefreshLayout layout) {
        return layout.mOriginalOffsetTop;
    }

    // The spinner's top when the running animation began.
    public static int from(SwipeRefreshLayout layout) {
        return layout.mFrom;
    }

    public static View circleView(SwipeRefreshLayout layout) {
        return layout.mCircleView;
    }

    public static void setTargetOffsetTopAndBottom(SwipeRefreshLayout layout, int offset) {
        layout.setTargetOffsetTopAndBottom(offset);
    }

    public static void moveToStart(SwipeRefreshLayout layout, float interpolatedTime) {
        layout.moveToStart(interpolatedTime);
    }
}
