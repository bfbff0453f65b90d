/*
 * A LinearSmoothScroller whose only constructor passes the context on; the scroller uses that
 * context's display density to time its scrolls.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * RecyclerView's linear smooth scroller, the base NoScrollSmoothScroller overrides.
 */
public class BaseSmoothScroller extends LinearSmoothScroller {

    public BaseSmoothScroller(Context context) {
        super(context);
    }
}
