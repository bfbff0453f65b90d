/*
 * Watches the dialog's pre-draw events until a row shows what is needed, then removes itself and
 * acts once. The first constructor waits for the site row to bind the given site and then scrolls
 * to it; the second waits for the result row to have children and be visible, then centres the
 * target result if there is one.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.leanback.widget.HorizontalGridView;

/**
 * Waits, before each draw, until a row of the source search dialog has laid out what it needs,
 * then acts once. With a site index: the restored site in the site row, which is scrolled to and
 * shown. Without: the result row's first results, which centre the target result when there is
 * one.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final SiteSearchDialog dialog;
    public final int siteIndex;
    public final boolean forSite;

    public PreDrawListener(SiteSearchDialog dialog, int siteIndex) {
        this.dialog = dialog;
        this.siteIndex = siteIndex;
        // The site index must be a real adapter position, since the listener waits until that
        // position has a view holder.
        this.forSite = true;
    }

    public PreDrawListener(SiteSearchDialog dialog) {
        this.dialog = dialog;
        // -1 marks that no site is meant; only forSite decides which row is watched.
        this.siteIndex = -1;
        this.forSite = false;
    }

    @Override
    public boolean onPreDraw() {
        SiteSearchBinding binding = dialog.binding;
        // Returns true so the frame still draws while the dialog has no binding.
        if (binding == null) return true;
        HorizontalGridView row = (HorizontalGridView) (forSite ? binding.siteRecycler : binding.recycler);
        if (forSite) {
            // Draws go on as usual until the site is bound.
            if (row.findViewHolderForAdapterPosition(siteIndex) == null) return true;
            // Removed before scrolling, so later draws, including those the scroll causes, do not
            // run this again.
            row.getViewTreeObserver().removeOnPreDrawListener(this);
            dialog.scrollToPositionWithRetry(siteIndex, 0);
            // Every path returns true, so no draw is ever cancelled.
            return true;
        }
        // Keeps waiting while the row is empty or not shown.
        if (row.getChildCount() == 0 || row.getVisibility() != View.VISIBLE) return true;
        row.getViewTreeObserver().removeOnPreDrawListener(this);
        // A negative targetVodIndex means no target, and the row is left where it is.
        if (dialog.targetVodIndex >= 0) dialog.scrollResultToCenter(dialog.targetVodIndex);
        return true;
    }
}
