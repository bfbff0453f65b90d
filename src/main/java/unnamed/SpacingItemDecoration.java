/*
 * Item decoration that spaces RecyclerView children, in a single row when spanCount is -1 or in a
 * grid of spanCount columns.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends ItemDecoration {
    public final int spacing;
    public final int spanCount;

    public SpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        // Converted from dp to pixels once here; all offsets use the pixel value.
        this.spacing = DisplayUtil.dp2px(spacing);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent) {
        int viewPosition = parent.getChildAdapterPosition(view);
        int spanCount = this.spanCount;
        int spacing = this.spacing;

        if (viewPosition >= 0 && spanCount == -1) {
            // In a single row each inner edge gets half the spacing, and the first and last items
            // get none on their outer side.
            rect.left = viewPosition == 0 ? 0 : spacing / 2;
            rect.right = viewPosition == parent.getAdapter().getItemCount() - 1 ? 0 : spacing / 2;
        } else if (viewPosition >= 0 && spanCount > 0) {
            int column = viewPosition % spanCount;
            // Splits the spacing so every gap between columns equals spacing and the outer edges
            // stay 0. With spacing 30 and 3 columns, the left and right offsets are 0/20, 10/10
            // and 20/0.
            rect.left = column * spacing / spanCount;
            rect.right = spacing - (column + 1) * spacing / spanCount;
            // Every row after the first gets top spacing; bottom is never set here.
            if (viewPosition >= spanCount) rect.top = spacing;
        } else {
            // Views with no adapter position, or an unsupported spanCount, get no offsets.
            rect.left = rect.top = rect.right = rect.bottom = 0;
        }
    }
}
