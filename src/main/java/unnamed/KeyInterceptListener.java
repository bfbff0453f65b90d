/*
 * One class in several roles, chosen by kind. As a key intercept on a grid it handles only up and
 * down: it picks the neighbouring row for its kind and, if that row can take focus, consumes both
 * the press and the release, moving focus on the press. Other keys, or a row that can't take
 * focus, are left to the grid. As an observer, kind 2 replaces the results with the listing of an
 * open folder.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Result;

/**
 * The source search dialog's rows and results. Keys, by row: kind 0 the keyword row, 4 the site
 * row, 1 the result row; up and down move between them (keywords, sites, results) and land on
 * the selected item. Kind 2 observes the view model for the listing of the folder that is open.
 */
public final class KeyInterceptListener implements BaseGridView.OnKeyInterceptListener, Observer<Result> {

    public final SiteSearchDialog dialog;
    public final int kind;

    public KeyInterceptListener(SiteSearchDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        SiteSearchBinding binding = dialog.binding;
        if (binding == null) return false;
        int key = event.getKeyCode();
        if (key != KeyEvent.KEYCODE_DPAD_UP && key != KeyEvent.KEYCODE_DPAD_DOWN) return false;
        boolean down = key == KeyEvent.KEYCODE_DPAD_DOWN;
        HorizontalGridView target;
        switch (kind) {
            case 0:
                // The keyword row is the top row, so up has no target and goes to the grid.
                target = down ? (HorizontalGridView) binding.siteRecycler : null;
                break;
            case 4:
                target = (HorizontalGridView) (down ? binding.recycler : binding.keywordRow);
                break;
            case 1:
                // The result row is the bottom row; only up has a target, the site row.
                target = down ? null : (HorizontalGridView) binding.siteRecycler;
                break;
            default:
                return false;
        }
        // A hidden or empty row, or one under a FOCUS_BLOCK_DESCENDANTS parent, is skipped so
        // focus never lands on nothing.
        if (!canTake(target)) return false;
        // The release is consumed too, so the grid doesn't act on it.
        if (event.getAction() == KeyEvent.ACTION_DOWN) focus(target);
        return true;
    }

    private static boolean canTake(HorizontalGridView row) {
        if (row == null || row.getVisibility() != View.VISIBLE) return false;
        RecyclerView.Adapter adapter = row.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) return false;
        // A row, or the panel holding it, may be closed to focus while the dialog settles.
        for (View view = row; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view instanceof ViewGroup && ((ViewGroup) view).getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) return false;
        }
        return true;
    }

    private static void focus(HorizontalGridView row) {
        // A row with no selection (−1) falls back to its first item.
        int position = Math.max(0, row.getSelectedPosition());
        RecyclerView.ViewHolder holder = row.findViewHolderForAdapterPosition(position);
        // The holder is null when that item isn't laid out, and the row itself then takes focus.
        if (holder == null || !holder.itemView.requestFocus()) row.requestFocus();
    }

    @Override
    public void onChanged(Result result) {
        if (kind != 2 || dialog.binding == null || result == null) return;
        // A listing that arrives after the folder was left is dropped.
        if (!dialog.inFolder) return;
        // Cleared before refilling, so no result from the previous list remains.
        dialog.vodAdapter.clear();
        dialog.vodAdapter.addAll(0, result.getList());
        dialog.showResults();
        // An empty listing shows the empty state; otherwise focus moves to the results.
        if (dialog.vodAdapter.size() == 0) dialog.showEmpty();
        else ((HorizontalGridView) dialog.binding.recycler).requestFocus();
    }
}
