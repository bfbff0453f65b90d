/*
 * Shows kept records as poster cards in a RecyclerView whose rows come from differ.currentList,
 * which submitList replaces wholesale and then rebinds in full. Each card is sized from the screen
 * width and the column count, filled with title, site and remarks, and gives its clicks to a
 * ClickDispatcher holding the holder and the record. The deleteMode flag is shared by all cards
 * and read only while binding. A long press flips it and rebinds every card, so all of them switch
 * between the delete frame and the normal selector together.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.ui.activity.KeepActivity;
import com.tornerix.android.tvy.R;

import java.util.ArrayList;
import java.util.List;

/** The keep screen's list; in delete mode a click (ClickDispatcher kind 17) deletes the record. */
public final class KeepAdapter extends RecyclerView.Adapter<KeepHolder> {

    public final KeepActivity activity;
    /**
     * Read at bind time, so a change shows only on cards that are rebound afterwards.
     */
    public boolean deleteMode;

    public KeepAdapter(KeepActivity activity) {
        this.activity = activity;
    }

    /** The list shown. */
    public static final class Differ {
        public List<Keep> currentList = new ArrayList<>();
    }

    public final Differ differ = new Differ();

    /** Shows a copy of list, then runs the callback. */
    public void submitList(List list, Runnable callback) {
        // The list is copied, so later changes to the caller's list don't reach the shown rows
        // until it is submitted again.
        differ.currentList = new ArrayList<>(list);
        // There is no item diffing: every card is rebound, and the callback runs right after that
        // request, on the same call.
        notifyDataSetChanged();
        if (callback != null) callback.run();
    }

    @Override
    public int getItemCount() {
        return differ.currentList.size();
    }

    // One grid column's width, the poster 2:3 under it.
    @NonNull
    @Override
    public KeepHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HistoryCardBinding binding = HistoryCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        // Example: a 1080 px screen, 48 dp = 144 px at density 3, and 3 columns give (1080 − 144)
        // / 3 = 312 px. Math.max keeps a column count of 0 from dividing by zero.
        int width = (DisplayUtil.getScreenWidth(parent.getContext()) - DisplayUtil.dp2px(48)) / Math.max(1, DbExecutor.getColumnCount());
        binding.root.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The card fills its cell, but the poster height comes from the computed column width: 312
        // px gives 468 px, a 2:3 poster.
        binding.poster.getLayoutParams().height = (int) (width * 1.5f);
        return new KeepHolder(this, binding);
    }

    @Override
    public void onBindViewHolder(@NonNull KeepHolder holder, int position) {
        Keep keep = differ.currentList.get(position);
        HistoryCardBinding binding = holder.binding;
        ((TextView) binding.title).setText(keep.getVodName());
        ((TextView) binding.site).setText(keep.getSiteName());
        ((TextView) binding.remarks).setText(keep.getVodRemarks());
        binding.root.setBackgroundResource(deleteMode ? R.drawable.selector_item_round_delete : R.drawable.selector_vod);
        ImageLoader.load(keep.getVodName(), keep.getVodPic(), (ImageView) binding.poster, true);
        // Kind 17 chooses the click behaviour inside ClickDispatcher; the record is the one
        // captured at this bind.
        binding.root.setOnClickListener(new ClickDispatcher(holder, keep, 17));
        // A long press turns delete mode on or off for every card.
        binding.root.setOnLongClickListener(view -> {
            deleteMode = !deleteMode;
            // The whole range is rebound so that every card's background follows the new flag, not
            // just the pressed card; returning true stops the long press from also firing a click.
            notifyItemRangeChanged(0, getItemCount());
            return true;
        });
    }
}
