/*
 * One list, items, is both the shown chips and the saved record. Each change edits the list, saves
 * it as JSON, tells RecyclerView and reports the count. A click reads the position at click time
 * and removes or hands on the keyword depending on deleting, and a long press flips deleting.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tvy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

/**
 * The chips of recent search keywords, newest first, kept in Prefs under "keyword". A click hands
 * the keyword to the listener (a SearchInputListener, or a Consumer or ResultConsumer of the
 * keyword). While delete mode is on (toggle(true)), a click removes the keyword instead; removing
 * the last one ends delete mode. A listener that is an ActivityListener is told the count of
 * keywords whenever it changes, from the first load on (onPageChanged), to show or hide them.
 */
public final class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String KEY = "keyword";
    /**
     * The list is cut to this many keywords, dropping the oldest.
     */
    private static final int MAX = 20;

    public final Object listener;
    public final ArrayList<String> items = new ArrayList<>();
    public boolean deleting;

    public RecordAdapter(Object listener) {
        this.listener = listener;
        // getString gives an empty string for a missing key, so a first run skips parsing.
        String json = Prefs.getString(KEY);
        if (!TextUtils.isEmpty(json)) {
            try {
                // Gson can return null for stored JSON null, so the array is checked.
                String[] saved = App.instance.gson.fromJson(json, String[].class);
                if (saved != null) items.addAll(Arrays.asList(saved));
            } catch (RuntimeException ignored) {
                // An unreadable list starts empty and is overwritten by the next save.
            }
        }
        // Reports the count at construction, so the listener can show or hide the list from the
        // start.
        changed();
    }

    /** Puts a searched keyword at the front; an older copy of it is dropped. */
    public void add(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        // Dropping an equal keyword first keeps one copy. For example, "a" at index 5 moves to 0,
        // and the count stays the same.
        items.remove(keyword);
        // With 20 already stored, a new keyword makes 21, and the last, oldest one is dropped.
        items.add(0, keyword);
        while (items.size() > MAX) items.remove(items.size() - 1);
        save();
        notifyDataSetChanged();
        changed();
    }

    /** Turns delete mode on or off; the chips are redrawn in that mode's look. */
    public void toggle(boolean deleting) {
        // A repeat request changes nothing and redraws nothing.
        if (this.deleting == deleting) return;
        this.deleting = deleting;
        // Only the backgrounds change, so a range change is enough.
        notifyItemRangeChanged(0, items.size());
    }

    private void changed() {
        if (listener instanceof ActivityListener) ((ActivityListener) listener).onPageChanged(items.size());
    }

    private void save() {
        Prefs.put(App.instance.gson.toJson(items), KEY);
    }

    private void onClick(int position) {
        // getBindingAdapterPosition gives -1 when the holder has no position, such as during a
        // removal; those clicks are ignored.
        if (position < 0 || position >= items.size()) return;
        String keyword = items.get(position);
        if (deleting) {
            items.remove(position);
            save();
            notifyItemRemoved(position);
            // Leaving delete mode once nothing is left means the next added chip shows in the
            // normal look.
            if (items.isEmpty()) deleting = false;
            changed();
            return;
        }
        // The checks run in this order, so a listener of several kinds gets only the first match,
        // and an unmatched listener gets nothing.
        if (listener instanceof SearchInputListener) ((SearchInputListener) listener).onSearchSubmitted(keyword);
        else if (listener instanceof Consumer) ((Consumer) listener).accept(keyword);
        else if (listener instanceof ResultConsumer) ((ResultConsumer) listener).accept(keyword);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_record, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The position is read at click time, so it follows later moves and removals.
        view.setOnClickListener(v -> onClick(holder.getBindingAdapterPosition()));
        view.setOnLongClickListener(v -> {
            toggle(!deleting);
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The layout's root must be a TextView for this cast.
        TextView view = (TextView) holder.itemView;
        view.setText(items.get(position));
        view.setBackgroundResource(deleting ? R.drawable.selector_item_round_delete : R.drawable.selector_item_round);
    }
}
