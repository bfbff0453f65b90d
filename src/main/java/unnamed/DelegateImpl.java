/*
 * Only the context is fixed at construction. The views, rects and overlay flag are public fields
 * set later, and they start as null or false.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * The window decor an activity's action mode lives in: the action mode view, the sub decor it
 * sits in, the status guard drawn under the status bar, and two scratch rects.
 */
public final class DelegateImpl {
    public final Context context;
    public ViewGroup subDecor;
    public View actionModeView;
    public View statusGuard;
    public boolean overlayActionMode;
    public Rect tempRect1;
    public Rect tempRect2;

    public DelegateImpl(Context context) {
        this.context = context;
    }
}
