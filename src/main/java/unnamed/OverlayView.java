/*
 * FrameLayout subclass that adds no behaviour of its own. The one-argument constructor passes null
 * attributes to the two-argument one, so both inflation and code can create it.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view laid over a screen's content (added to android.R.id.content), such as a hint or a badge.
 * A player opened straight to fullscreen hides the ones at the top of the content.
 */
public class OverlayView extends FrameLayout {

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
