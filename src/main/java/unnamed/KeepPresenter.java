/*
 * A Leanback presenter for kept records on TV: it builds fixed-width poster cards, fills them from
 * a Keep item and sends clicks to a ClickDispatcher that holds the presenter and the record.
 * editMode is shared by all cards and read only at bind time, so a change shows only after the
 * rows are rebound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.ui.activity.KeepActivity;
import com.tornerix.android.tvy.R;

/**
 * The keep screen's poster cards (TV). A click goes to ClickDispatcher kind 18: in edit mode it
 * deletes the record (or degrades a group's last site), otherwise it opens it.
 */
public final class KeepPresenter extends Presenter {

    public final KeepActivity activity;
    public boolean editMode;

    public KeepPresenter(KeepActivity activity) {
        this.activity = activity;
    }

    /** Loads the record's own picture into view, cropped; a width and height of 0 keep the view's size. */
    public static void bindPoster(Keep keep, ImageView view, int width, int height) {
        ImageLoader.load(keep.getVodName(), keep.getVodPic(), "", view, width, height, true, 0f);
    }

    // Cards are 2:3 posters 150 dp wide, the size the screen preloads.
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        HistoryCardBinding binding = HistoryCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        // Example: 150 dp is 300 px at density 2, which gives a poster 450 px tall.
        int width = DisplayUtil.dp2px(150);
        binding.root.getLayoutParams().width = width;
        binding.poster.getLayoutParams().height = (int) (width * 1.5f);
        // onBindViewHolder casts back to this HistoryViewHolder to reach the binding.
        return new HistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        HistoryCardBinding binding = ((HistoryViewHolder) viewHolder).binding;
        Keep keep = (Keep) item;
        ((TextView) binding.title).setText(keep.getVodName());
        ((TextView) binding.site).setText(keep.getSiteName());
        ((TextView) binding.remarks).setText(keep.getVodRemarks());
        // In edit mode every card wears the delete frame.
        binding.root.setBackgroundResource(editMode ? R.drawable.selector_item_round_delete : R.drawable.selector_vod);
        // A width and height of 0 leave the size to the view, which onCreateViewHolder has already
        // set.
        bindPoster(keep, (ImageView) binding.poster, 0, 0);
        // A new dispatcher is set on every bind, so a recycled view always carries the record it
        // now shows.
        viewHolder.view.setOnClickListener(new ClickDispatcher(this, keep, 18));
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Drops the dispatcher and the record it holds, so an unbound card acts on nothing.
        viewHolder.view.setOnClickListener(null);
    }
}
