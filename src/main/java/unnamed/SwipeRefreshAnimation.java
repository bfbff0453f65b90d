package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.swiperefreshlayout.widget.SwipeRefreshAccess;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation extends Animation {
    public final int mode;
    public final SwipeRefreshLayout layout;

    public SwipeRefreshAnimation(SwipeRefreshLayout swipeRefreshLayout, int i) {
        super();
        this.mode = i;
        this.layout = swipeRefreshLayout;
    }

    /**
     * f runs from 0 to 1. Mode 0 passes progress f, and mode 1 passes 1 - f.
     */
    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        float inverse;
        switch (mode) {
            case 0:
                SwipeRefreshAccess.setAnimationProgress(this.layout, f);
                return;
            case 1:
                SwipeRefreshAccess.setAnimationProgress(this.layout, 1.0f - f);
                return;
            case 2:
                int target = SwipeRefreshAccess.spinnerOffsetEnd(this.layout) - Math.abs(SwipeRefreshAccess.originalOffsetTop(this.layout));
                int i = SwipeRefreshAccess.from(this.layout);
                // Moves linearly from the start top toward the resting offset and passes the step as a delta from the
                // current top. For example, start 0, target 100, f 0.5 and top 30 give an offset of
                // 20.
                SwipeRefreshAccess.setTargetOffsetTopAndBottom(this.layout, (i + ((int) ((target - i) * f))) - SwipeRefreshAccess.circleView(this.layout).getTop());
                CircularProgressDrawable drawable = SwipeRefreshAccess.progress(this.layout);
                inverse = 1.0f - f;
                // The arrow scale shrinks as f grows.
                drawable.setArrowScale(inverse);
                drawable.invalidateSelf();
                return;
            default:
                SwipeRefreshAccess.moveToStart(this.layout, f);
                return;
        }
    }
}
