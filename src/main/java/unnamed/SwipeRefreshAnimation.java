package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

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
        ProgressRing ring;
        switch (mode) {
            case 0:
                this.layout.setAnimationProgress(f);
                return;
            case 1:
                this.layout.setAnimationProgress(1.0f - f);
                return;
            case 2:
                int target = this.layout.D - Math.abs(this.layout.C);
                int i = this.layout.B;
                // Moves linearly from B toward D - |C| and passes the step as a delta from the
                // current top. For example, B 0, target 100, f 0.5 and top 30 give an offset of
                // 20.
                this.layout.setTargetOffsetTopAndBottom((i + ((int) ((target - i) * f))) - this.layout.z.getTop());
                ProgressSpinnerDrawable drawable = this.layout.F;
                inverse = 1.0f - f;
                ring = drawable.ring;
                // The ring scale shrinks as f grows. The drawable is redrawn even when the scale
                // did not change.
                if (inverse != ring.scale) {
                    ring.scale = inverse;
                }
                drawable.invalidateSelf();
                return;
            default:
                this.layout.k(f);
                return;
        }
    }
}
