/*
 * Turns off leanback's row shadow and select effect at construction. Each new row view holder gets
 * the shared pool after the default setup.
 */
package unnamed;

import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowPresenter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The classic home's rows of cards. Every row takes its card views from one shared pool, cache;
 * clearing it drops the views of a card style no longer used.
 */
public final class RowController extends ListRowPresenter {

    public final RecyclerView.RecycledViewPool cache = new RecyclerView.RecycledViewPool();

    public RowController() {
        setShadowEnabled(false);
        setSelectEffectEnabled(false);
    }

    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder holder) {
        // Calling super first keeps leanback's own row setup intact before the pool is swapped in.
        super.initializeRowViewHolder(holder);
        ((ListRowPresenter.ViewHolder) holder).getGridView().setRecycledViewPool(cache);
    }
}
