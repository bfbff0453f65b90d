/*
 * RecyclerView layout params carrying one extra SpanInfo field; each constructor only forwards to
 * the matching parent constructor, so extraInfo starts null.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends androidx.recyclerview.widget.RecyclerView.LayoutParams {
    public SpanInfo extraInfo;

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public ExtendedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
