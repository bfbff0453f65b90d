/*
 * Shows its own copy of the submitted list. submit copies the list, redraws everything and runs
 * the callback at once. A click maps the holder's current position back into that copy before
 * calling listener. Each card's size is fixed when it is created.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.History;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The classic history screen's cards. differ holds the list shown; submit replaces it and then
 * runs the callback. In delete mode each card shows its delete badge.
 */
public final class HistoryListAdapter extends RecyclerView.Adapter<HistoryListAdapter.Holder> {

    /** The list shown. */
    public static final class Differ {
        /**
         * submit replaces this list rather than mutating it. It starts empty, so getItemCount is 0
         * before the first submit.
         */
        public List<History> items = new ArrayList<>();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final HistoryCardBinding binding;

        public Holder(HistoryCardBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public final Differ differ = new Differ();
    public final Consumer<History> listener;
    /**
     * In pixels, applied to every new card. The poster height is cardWidth × 1.5, for example 200
     * → 300.
     */
    public final int cardWidth;
    public boolean deleteMode;

    public HistoryListAdapter(Consumer<History> listener, int cardWidth) {
        this.listener = listener;
        this.cardWidth = cardWidth;
    }

    public void submit(List<History> list, Runnable callback) {
        // Copied, so later changes to the caller's list cannot alter what is shown without a
        // notify.
        differ.items = new ArrayList<>(list);
        notifyDataSetChanged();
        // Runs right after the change is announced, before the redraw happens. A null callback is
        // allowed.
        if (callback != null) callback.run();
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // Rebinds every card so onBindViewHolder reapplies the badge's visibility. The list itself
        // does not change.
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemCount() {
        return differ.items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HistoryCardBinding binding = HistoryCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        // This works only because the parent-aware inflate gave the root LayoutParams.
        binding.root.getLayoutParams().width = cardWidth;
        binding.poster.getLayoutParams().height = (int) (cardWidth * 1.5f);
        binding.root.setFocusable(true);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        History history = differ.items.get(position);
        HistoryCardBinding binding = holder.binding;
        ((TextView) binding.title).setText(history.getVodName());
        ((TextView) binding.site).setText(history.getSiteName());
        binding.site.setVisibility(history.getSiteVisible());
        ((TextView) binding.remarks).setText(history.getVodRemarks());
        // Hides remarks that only repeat the title. getVodName must not be null, or equals throws.
        binding.remarks.setVisibility(history.getVodName().equals(history.getVodRemarks()) ? View.GONE : View.VISIBLE);
        binding.badge.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        ImageLoader.load(history.getVodName(), history.getVodPic(), (ImageView) binding.poster, true);
        binding.root.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind, so changes made since the
            // bind still map to the right record. NO_POSITION (-1) during a pending change is
            // ignored.
            int pos = holder.getBindingAdapterPosition();
            if (pos >= 0) listener.accept(differ.items.get(pos));
        });
    }
}
