package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.swiperefreshlayout.widget.SwipeRefreshAccess;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A {@link Animation} class that controls a {@link SwipeRefreshLayout}s {@link RefreshProgressDrawable} alpha value
 */
public final class SwipeAlphaAnimation extends Animation {
    public final SwipeRefreshLayout layout;
    public final int startAlpha;
    public final int endAlpha;

    /**
     * Create a new {@link SwipeAlphaAnimation}.
     * @param layout The target {@link SwipeRefreshLayout}.
     * @param start The start alpha value.
     * @param end The end alpha value.
     */
    public SwipeAlphaAnimation(
        @NonNull SwipeRefreshLayout layout,
        int start,
        int end
    ) {
        super();
        this.layout = layout;
        startAlpha = start;
        endAlpha = end;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, @NonNull Transformation t) {
        CircularProgressDrawable progress = SwipeRefreshAccess.progress(layout);
        // Linear blend read from the layout's drawable each frame. Start 0 and end 255 at time 0.5
        // give 127.5, truncated toward zero to 127.
        progress.setAlpha((int) (startAlpha + (endAlpha - startAlpha) * interpolatedTime));
    }
}
