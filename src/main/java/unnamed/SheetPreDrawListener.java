/*
 * Runs once, just before the sheet next draws. It searches the sheet's view tree for a
 * RecyclerView, looks for the home site's row in a SiteAdapter and gives that row the focus,
 * falling back to the sheet itself. It returns true in every case, so the frame is still drawn.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One-shot pre-draw hook on a side sheet's frame (kind 4, the site sheet): once the sheet is laid
 * out, the row of the home site takes the focus, or the sheet itself when that row isn't there.
 */
public final class SheetPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final FrameLayout sheet;
    public final int kind;

    public SheetPreDrawListener(FrameLayout sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so that later frames do not pull the focus back to the home row.
        sheet.getViewTreeObserver().removeOnPreDrawListener(this);
        RecyclerView recycler = findRecycler(sheet);
        if (recycler != null && recycler.getAdapter() instanceof SiteAdapter) {
            int position = ((SiteAdapter) recycler.getAdapter()).items.indexOf(SiteRegistry.shared.getHome());
            // indexOf gives -1 when the home site is not listed, and
            // findViewHolderForAdapterPosition gives null for a row that is not laid out yet.
            // Either case falls through to the sheet.
            RecyclerView.ViewHolder holder = position < 0 ? null : recycler.findViewHolderForAdapterPosition(position);
            if (holder != null && holder.itemView.requestFocus()) return true;
        }
        sheet.requestFocus();
        return true;
    }

    private static RecyclerView findRecycler(View view) {
        // Searches depth-first in child order, so the first RecyclerView reached is the one used.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            RecyclerView found = findRecycler(group.getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
