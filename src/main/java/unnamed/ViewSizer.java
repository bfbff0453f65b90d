/*
 * Holds a target view together with the callbacks waiting for its size, and turns one dimension's
 * layout param, laid-out size and padding into the size to load.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/**
 * Works out the size an image load's target view will have, for the callbacks waiting for it; its
 * pre-draw listener checks again until the view is laid out.
 */
public class ViewSizer {
    public final View view;
    public final ArrayList callbacks = new ArrayList();
    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    public ViewSizer(View view) {
        this.view = view;
    }

    // One dimension: the laid-out or requested size less padding, Integer.MIN_VALUE (the image's
    // own size) for a laid-out wrap_content view, else 0 while it is still unknown.
    public int resolveDimension(int viewSize, int paramSize, int paddingSize) {
        // The requested size wins: a paramSize of 300 with padding of 20 gives 280. MATCH_PARENT
        // (-1) and WRAP_CONTENT (-2) are never positive, so they fall through to the laid-out
        // size; for example, 500 less 20 gives 480.
        int adjustedParamSize = paramSize - paddingSize;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }
        int adjustedViewSize = viewSize - paddingSize;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }
        // A wrap_content view that still has a layout pending gives 0 here and keeps waiting.
        if (!this.view.isLayoutRequested() && paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return Integer.MIN_VALUE;
        }
        return 0;
    }
}
