/*
 * Overwrites the dialog's saved position on every scroll, so the stored values always describe the
 * latest scroll.
 */
package unnamed;

import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

/**
 * Keeps the source search dialog's result row position (lastPosition, lastOffset): the adapter
 * position of its first child and that child's left edge.
 */
public final class ScrollChangeListener implements View.OnScrollChangeListener {

    public final SiteSearchDialog dialog;

    public ScrollChangeListener(SiteSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        HorizontalGridView row = (HorizontalGridView) view;
        View first = row.getChildAt(0);
        if (first == null) return;
        int position = row.getChildAdapterPosition(first);
        // Skips a child with no adapter position and leaves the last good values in place.
        if (position < 0) return;
        dialog.lastPosition = position;
        // Pixels from the row's left edge, negative when the child is partly scrolled off.
        dialog.lastOffset = first.getLeft();
    }
}
