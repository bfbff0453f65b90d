/*
 * A ListRowPresenter set up once in its constructor; it converts the dp spacing to pixels and
 * applies it to each row's grid view as that view is created.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;

/**
 * Shows one row of a card grid: no header, the cards spacing dp apart, focusZoomFactor as in
 * FocusHighlight (0 for none), numRows rows of cards in the row.
 */
public final class GridRowPresenter extends ListRowPresenter {

    public final int spacing;

    public GridRowPresenter(int spacingDp, int focusZoomFactor, int numRows, boolean shadowEnabled) {
        // The false turns off Leanback's focus dimmer; with setSelectEffectEnabled(false), rows
        // are not dimmed on selection either.
        super(focusZoomFactor, false);
        this.spacing = DisplayUtil.dp2px(spacingDp);
        setHeaderPresenter(null);
        setNumRows(numRows);
        setShadowEnabled(shadowEnabled);
        setSelectEffectEnabled(false);
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        ListRowPresenter.ViewHolder holder = (ListRowPresenter.ViewHolder) super.createRowViewHolder(parent);
        holder.getGridView().setHorizontalSpacing(spacing);
        // Vertical spacing matters only when numRows is above 1.
        holder.getGridView().setVerticalSpacing(spacing);
        return holder;
    }
}
