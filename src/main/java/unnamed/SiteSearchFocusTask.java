/*
 * Runs one deferred focus or layout step of the source search dialog against the dialog's binding,
 * and is meant to be posted as a Runnable. The value of action picks the step. Actions 0, 1, 2 and
 * 4 move focus or scroll the rows, 5 logs the layout, and 7 clears FocusFlags.pending. Any value
 * outside 0 to 7 checks whether results have arrived, then shows the empty state or blocks result
 * focus. The constructor used fixes the action: the two-argument and the long forms choose fixed
 * values, and the form with a byte takes it as given.
 */
package unnamed;

import android.view.View;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * action selects the branch of run(); owner supplies the dialog, its binding and its result state.
 */
public final class SiteSearchFocusTask implements Runnable {
    public final int action;
    public final SiteSearchDialog owner;

    // Always runs the layout check task; the int argument is not used.
    public SiteSearchFocusTask(SiteSearchDialog owner, int action) {
        this.action = 3;
        this.owner = owner;
    }

    /**
     * The byte parameter only tells this overload apart from the other one; action is used exactly
     * as given.
     */
    public SiteSearchFocusTask(SiteSearchDialog owner, int action, byte notused) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Acts only when nothing has focus and siteList is visible (0 is View.VISIBLE). It
                // focuses the first item, or the list itself if that item is not yet bound.
                if (this.owner.getDialog() != null && this.owner.getDialog().getCurrentFocus() == null && ((HorizontalGridView) this.owner.binding.siteList).getVisibility() == 0) {
                    RecyclerView.ViewHolder holder = ((HorizontalGridView) this.owner.binding.siteList).findViewHolderForAdapterPosition(0);
                    if (holder != null) {
                        holder.itemView.requestFocus();
                        return;
                    } else {
                        ((HorizontalGridView) this.owner.binding.siteList).requestFocus();
                        return;
                    }
                }
                return;
            case 1:
                // Only a first item that is laid out and starts right of the row's left edge is
                // moved. A missing holder or a left edge of 0 or less returns without scrolling.
                RecyclerView.ViewHolder holder = ((HorizontalGridView) this.owner.binding.resultList).findViewHolderForAdapterPosition(0);
                // Scrolls resultList by the negative left edge of its first item so that item sits
                // at x = 0. For example, a left edge of 40 scrolls by -40.
                if (holder == null || holder.itemView.getLeft() <= 0) return;
                ((HorizontalGridView) this.owner.binding.resultList).scrollBy(-holder.itemView.getLeft(), 0);
                return;
            // Focuses the result row (vodList), then lets the dialog block result focus; action 4
            // does exactly the same.
            case 2:
                ((HorizontalGridView) this.owner.binding.vodList).requestFocus();
                this.owner.blockResultFocus();
                return;
            case 3:
                // Returns at once if the dialog's views are already gone.
                if (this.owner.binding == null) return;
                this.owner.getFirstVisiblePosition();
                ((HorizontalGridView) this.owner.binding.resultList).getSelectedPosition();
                return;
            case 4:
                ((HorizontalGridView) this.owner.binding.vodList).requestFocus();
                this.owner.blockResultFocus();
                return;
            case 5:
                // Logs the dialog's layout with the label t2s.
                this.owner.logLayout("t2s");
                return;
            case 6:
                // Like action 3, it does nothing once the binding is gone.
                if (this.owner.binding == null) return;
                View activeFocus = this.owner.getDialog() == null ? null : this.owner.getDialog().getCurrentFocus();
                if (activeFocus != null) {
                    activeFocus.getId();
                }
                ((HorizontalGridView) this.owner.binding.resultList).hasFocus();
                ((HorizontalGridView) this.owner.binding.vodList).hasFocus();
                return;
            // Reached only through the constructor taking a delay; it ends by clearing the shared
            // pending flag.
            case 7:
                this.owner.vodAdapter.size();
                FocusFlags.pending = false;
                return;
            default:
                // Skipped unless p() holds and binding is set. No results shows the results and
                // empty views; otherwise result focus is blocked.
                if (!this.owner.isAdded() || this.owner.binding == null) return;
                // An empty resultsBySite means no site has answered with results so far.
                if (this.owner.resultsBySite.isEmpty()) {
                    this.owner.showResults();
                    this.owner.showEmpty();
                } else {
                    this.owner.blockResultFocus();
                }
                return;
        }
    }

    /**
     * This overload always selects action 7. warmupDelay and witness are ignored.
     */
    public SiteSearchFocusTask(SiteSearchDialog owner, long warmupDelay, int witness) {
        this.action = 7;
        this.owner = owner;
    }
}
