/*
 * A Leanback presenter for HistoryActivityV2's cards. Each card is sized once when it is created.
 * Every bind fills the texts, the frame and the poster, and sets a ClickDispatcher for the record.
 * Unbinding clears the listener, so a recycled view never dispatches for its old record.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.ui.activity.HistoryActivityV2;
import com.tornerix.android.tvy.R;

/** The history screen's cards; in delete mode a card click (ClickDispatcher kind 14) deletes its record. */
public final class HistoryV2Adapter extends Presenter {

    public final HistoryActivityV2 activity;
    /**
     * Read only in onBindViewHolder. After changing it, the rows must be rebound for the frames to
     * change.
     */
    public boolean deleteMode;

    public HistoryV2Adapter(HistoryActivityV2 activity) {
        this.activity = activity;
    }

    // Cards are 2:3 posters 150 dp wide, the size the screen preloads.
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        HistoryCardBinding binding = HistoryCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        // The width is in pixels from dp2px. The poster height below is width × 1.5, for example
        // 300 → 450.
        int width = DisplayUtil.dp2px(150);
        ViewGroup.LayoutParams lp = binding.root.getLayoutParams();
        lp.width = width;
        // Setting the params back makes the view request a new layout with the new width.
        binding.root.setLayoutParams(lp);
        binding.poster.getLayoutParams().height = (int) (width * 1.5f);
        return new HistoryHolder(this, binding);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        HistoryHolder holder = (HistoryHolder) viewHolder;
        History history = (History) item;
        HistoryCardBinding binding = holder.binding;
        ((TextView) binding.title).setText(history.getVodName());
        ((TextView) binding.site).setText(history.getSiteName());
        ((TextView) binding.remarks).setText(history.getVodRemarks());
        // Hides remarks that only repeat the title. getVodName must not be null, or equals throws.
        binding.remarks.setVisibility(history.getVodName().equals(history.getVodRemarks()) ? View.GONE : View.VISIBLE);
        // In delete mode every card wears the delete frame.
        binding.root.setBackgroundResource(deleteMode ? R.drawable.selector_item_round_delete : R.drawable.selector_vod);
        HistoryPresenter.loadImage(history, (ImageView) binding.poster, 0, 0);
        // A new dispatcher on every bind ties the click to this holder and to the record bound
        // now.
        holder.view.setOnClickListener(new ClickDispatcher(holder, history, 14));
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        HistoryHolder holder = (HistoryHolder) viewHolder;
        // Drops the dispatcher, which holds the record, so an unbound view neither keeps the
        // record nor acts on it.
        holder.view.setOnClickListener(null);
    }
}
