/*
 * Holds a dialog, row, index and kind until the row's next pre-draw, then runs the one matching
 * scroll on the dialog.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.leanback.widget.HorizontalGridView;

/**
 * Scrolls a row of the source search dialog into place just before its next draw, once: kind 1
 * puts a site where it belongs in the site row, kind 0 centres a result in the result row.
 */
public final class PreDrawScroller implements ViewTreeObserver.OnPreDrawListener {

    public final SiteSearchDialog dialog;
    public final HorizontalGridView row;
    public final int index;
    public final int kind;

    public PreDrawScroller(SiteSearchDialog dialog, HorizontalGridView row, int index, int kind) {
        this.dialog = dialog;
        this.row = row;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering first makes the scroll run for one frame only; left registered, it would
        // scroll again before every later draw.
        row.getViewTreeObserver().removeOnPreDrawListener(this);
        // Any kind other than 1 takes the centring path.
        if (kind == 1) dialog.scrollSiteIntoView(index);
        else dialog.scrollResultToCenter(index);
        // True lets this frame go on and draw.
        return true;
    }
}
