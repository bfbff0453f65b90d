/*
 * Posted focus and selection steps for the site-search dialog, with the step chosen by kind and
 * applied to a position. Most steps first check that the dialog binding still exists. They then
 * focus a row's view holder when it is laid out, or fall back to the grid itself. Kinds 1, 3 and 6
 * schedule further work: kind 1 reposts itself for retries and later schedules a focus task, kind
 * 3 posts the default step, and kind 6 posts a focus task after reporting the site selection.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

public final class GridRunnable implements Runnable {

    public final SiteSearchDialog presenter;
    public final int kind;
    public final int position;

    public GridRunnable(SiteSearchDialog presenter, int position, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                SiteSearchDialog presenter = this.presenter;
                int position = this.position;
                // Gives up when the binding, the video grid adapter or its items are missing, so
                // an empty grid is never selected.
                if (presenter.binding == null || ((HorizontalGridView) presenter.binding.vodGrid).getAdapter() == null || ((HorizontalGridView) presenter.binding.vodGrid).getAdapter().getItemCount() == 0) {
                    return;
                }
                // Out-of-range positions fall back to the first item
                int target = 0;
                if (position < ((HorizontalGridView) presenter.binding.vodGrid).getAdapter().getItemCount()) {
                    target = position;
                }
                RecyclerView.ViewHolder holder = ((HorizontalGridView) presenter.binding.vodGrid).findViewHolderForAdapterPosition(target);
                // A laid-out holder lets the row be selected and focused at once. If the row view
                // refuses focus, the grid itself takes focus.
                if (holder != null) {
                    ((HorizontalGridView) presenter.binding.vodGrid).setSelectedPosition(target);
                    if (holder.itemView.requestFocus()) {
                        return;
                    }
                    ((HorizontalGridView) presenter.binding.vodGrid).requestFocus();
                    return;
                }
                ((HorizontalGridView) presenter.binding.vodGrid).setSelectedPositionSmooth(target);
                ((HorizontalGridView) presenter.binding.vodGrid).requestFocus();
                return;
            }
            case 1: {
                SiteSearchDialog presenter = this.presenter;
                int position = this.position;
                if (presenter.binding == null) {
                    return;
                }
                // A negative target site index is treated as 0, and selection is set explicitly
                // only for a site after the first.
                int max = Math.max(presenter.targetSiteIndex, 0);
                if (max > 0) {
                    ((HorizontalGridView) presenter.binding.siteGrid).setSelectedPosition(max);
                }
                RecyclerView.ViewHolder holder = ((HorizontalGridView) presenter.binding.siteGrid).findViewHolderForAdapterPosition(max);
                if (holder != null) {
                    ((LinearLayout) presenter.binding.panel).setVisibility(View.VISIBLE);
                    ((LinearLayout) presenter.binding.panel).setDescendantFocusability(262144);
                    if (!holder.itemView.requestFocus()) {
                        ((HorizontalGridView) presenter.binding.siteGrid).requestFocus();
                    }
                    presenter.blockResultFocus();
                    presenter.showResults();
                    presenter.makeHomeFocusable();
                    int vodIndex = presenter.targetVodIndex;
                    if (vodIndex >= 0) {
                        presenter.scrollVodTo(vodIndex);
                    }
                } else if (position < 30) {
                    // Retry on the next frame until the site row is laid out
                    if (presenter.binding == null) {
                        return;
                    }
                    ((HorizontalGridView) presenter.binding.siteGrid).postDelayed(new GridRunnable(presenter, position + 1, 1), 16L);
                    return;
                } else {
                    ((LinearLayout) presenter.binding.panel).setVisibility(View.VISIBLE);
                    ((LinearLayout) presenter.binding.panel).setDescendantFocusability(262144);
                    presenter.showResults();
                    presenter.makeHomeFocusable();
                    presenter.blockResultFocus();
                    int vodIndex = presenter.targetVodIndex;
                    if (vodIndex >= 0) {
                        presenter.scrollVodTo(vodIndex);
                    } else {
                        ((HorizontalGridView) presenter.binding.siteGrid).requestFocus();
                    }
                }
                ((LinearLayout) presenter.binding.root).postDelayed(new SiteSearchFocusTask(presenter, 6, (byte) 0), 900L);
                return;
            }
            case 2: {
                SiteSearchDialog presenter = this.presenter;
                int position = this.position;
                if (presenter.binding == null) {
                    return;
                }
                // Focuses the site row at position if it is laid out, otherwise the site grid.
                RecyclerView.ViewHolder holder = ((HorizontalGridView) presenter.binding.siteGrid).findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.itemView.requestFocus();
                    return;
                } else {
                    ((HorizontalGridView) presenter.binding.siteGrid).requestFocus();
                    return;
                }
            }
            case 3: {
                SiteSearchDialog presenter = this.presenter;
                int position = this.position;
                if (presenter.binding != null) {
                    // Either a position past the last video or a video grid that is not visible
                    // makes the dialog show its panel and block site focus instead.
                    if (position >= presenter.vodAdapter.size()) {
                        presenter.showPanel();
                        presenter.blockSiteFocus();
                        return;
                    } else if (((HorizontalGridView) presenter.binding.vodGrid).getVisibility() != 0) {
                        ((HorizontalGridView) presenter.binding.vodGrid).getVisibility();
                        presenter.showPanel();
                        presenter.blockSiteFocus();
                        return;
                    } else {
                        ((HorizontalGridView) presenter.binding.vodGrid).setSelectedPosition(position);
                        ((HorizontalGridView) presenter.binding.vodGrid).post(new GridRunnable(presenter, position, 7));
                        return;
                    }
                }
                return;
            }
            case 4: {
                SiteSearchDialog presenter = this.presenter;
                int position = this.position;
                // Same as kind 2 but without the binding check, so the binding must be present
                // when this runs.
                RecyclerView.ViewHolder holder = ((HorizontalGridView) presenter.binding.siteGrid).findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.itemView.requestFocus();
                    return;
                } else {
                    ((HorizontalGridView) presenter.binding.siteGrid).requestFocus();
                    return;
                }
            }
            case 5: {
                SiteSearchDialog presenter = this.presenter;
                int position = this.position;
                // Selects the site only when it differs from the current selection and its holder
                // is laid out, avoiding a redundant selection change.
                if (((HorizontalGridView) presenter.binding.siteGrid).getSelectedPosition() != position && ((HorizontalGridView) presenter.binding.siteGrid).findViewHolderForAdapterPosition(position) != null) {
                    ((HorizontalGridView) presenter.binding.siteGrid).setSelectedPosition(position);
                    return;
                }
                return;
            }
            case 6: {
                SiteSearchDialog presenter = this.presenter;
                int position = this.position;
                if (presenter.binding == null) {
                    return;
                }
                // Prefer the currently selected site when it is valid
                int selectedPosition = ((HorizontalGridView) presenter.binding.siteGrid).getSelectedPosition();
                if (selectedPosition >= 0 && selectedPosition < presenter.siteAdapter.getItemCount()) {
                    position = selectedPosition;
                }
                // Sets a shared static focus flag before notifying the dialog of the selection.
                // The time that call takes is measured and handed to the delayed focus task.
                FocusFlags.skipFocus = true;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                presenter.onSiteSelected(position);
                ((HorizontalGridView) presenter.binding.vodGrid).postDelayed(new SiteSearchFocusTask(presenter, SystemClock.elapsedRealtime() - elapsedRealtime, position), 60L);
                return;
            }
            default:
                // The default branch is reached by kind 7 from kind 3. It scrolls the video grid
                // to position with a starting argument of 0.
                this.presenter.scrollVodWithRetry(this.position, 0);
                return;
        }
    }
}
