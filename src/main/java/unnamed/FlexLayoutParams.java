/*
 * The defaults are no grow, shrink 1, and alignSelf and flexBasisPercent at -1. Min sizes start at
 * 0 and max sizes at 16777215, with no forced wrap.
 */
package unnamed;

import android.view.ViewGroup;

/** A flex item's layout params: grow, shrink, alignment, basis, size bounds and wrapping (kind 8). */
public final class FlexLayoutParams extends ViewGroup.MarginLayoutParams {
    public float flexGrow;
    public float flexShrink = 1.0f;
    public int alignSelf = -1;
    public float flexBasisPercent = -1.0f;
    public int minWidth;
    public int minHeight;
    public int maxWidth = 16777215;
    public int maxHeight = 16777215;
    public boolean wrapBefore;

    public FlexLayoutParams(int width, int height) {
        super(width, height);
    }
}
