/*
 * Recomputes the outline on every getOutline call from the view's current size, with a 20 dp
 * corner radius scaled by the display density.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded outlines for clipped panels: kind 0 rounds every corner, kind 1 only the left ones
 * (a panel docked to the right edge).
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final int kind;

    public RoundedOutlineProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        float radius = 20 * view.getResources().getDisplayMetrics().density;
        int width = view.getWidth();
        int height = view.getHeight();
        // Any kind other than 0 takes the left-only branch. For example, a 300 px wide view at
        // density 2 gets a rectangle out to 340 px, which leaves the right corners outside the
        // view.
        if (kind == 0) {
            outline.setRoundRect(0, 0, width, height, radius);
        } else {
            // The right edge is pushed out by the radius, so its corners fall outside the view.
            outline.setRoundRect(0, 0, width + (int) radius, height, radius);
        }
    }
}
