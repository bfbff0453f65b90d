/*
 * A smooth scroller that never moves anything: both visibility offsets are zero for every view,
 * and no scroll direction is given for any position.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

public final class NoScrollSmoothScroller extends BaseSmoothScroller
{
    public NoScrollSmoothScroller(final Context context) {
        super(context);
    }
    
    @Override
    public final int calculateDxToMakeVisible(final View view, final int n) {
        return 0;
    }
    
    @Override
    public final int calculateDyToMakeVisible(final View view, final int n) {
        return 0;
    }
    
    @Override
    public final PointF computeScrollVectorForPosition(final int n) {
        // Returns null for every target position instead of a direction vector.
        return null;
    }
}
