/*
 * Posted to run after layout, it brings a site into view in the dialog's site row and, unless it
 * is an initial scroll, selects that site first.
 */
package unnamed;

import androidx.leanback.widget.HorizontalGridView;

/**
 * Scrolls the source search dialog's site row to a site after the current layout (kind 2). When
 * not initial, the site is also selected; initial scrolls (a site was added while the row had
 * focus) keep the selection as it is.
 */
public final class PostScrollRunnable implements Runnable {

    public final SiteSearchDialog dialog;
    public final boolean isInit;
    public final int siteIndex;
    public final int kind;

    public PostScrollRunnable(SiteSearchDialog dialog, boolean isInit, int siteIndex, int kind) {
        this.dialog = dialog;
        this.isInit = isInit;
        this.siteIndex = siteIndex;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A closed dialog (no binding) or a negative index means there is nothing to scroll to.
        if (dialog.binding == null || siteIndex < 0) return;
        HorizontalGridView row = (HorizontalGridView) dialog.binding.siteRecycler;
        // The selection is set only when it differs, so a row that already shows the site is not
        // selected again.
        if (!isInit && row.getSelectedPosition() != siteIndex) row.setSelectedPosition(siteIndex);
        // The scroll happens in both cases, whether the selection changed or not.
        dialog.scrollSiteIntoView(siteIndex);
    }
}
