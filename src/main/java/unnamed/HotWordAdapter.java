/*
 * Keeps its own list of words. addAll appends and announces only the inserted range, while
 * setItems replaces everything and redraws. Each runs its callback right after notifying. Every
 * chip is a TextView whose click looks up the word at the holder's current position and passes it
 * to the listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tvy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chips of hot words or suggestions on the search screen; a click searches the word. Each
 * change of the list runs its callback afterwards.
 */
public final class HotWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final SearchInputListener listener;
    public final ArrayList<String> items = new ArrayList<>();

    public HotWordAdapter(SearchInputListener listener) {
        this.listener = listener;
    }

    public void addAll(List<String> words, Runnable callback) {
        // start is the old size. Adding 2 words to 3 items inserts rows 3 and 4.
        int start = items.size();
        items.addAll(words);
        notifyItemRangeInserted(start, words.size());
        // callback must not be null. Unlike HistoryListAdapter.submit, there is no check.
        callback.run();
    }

    public void setItems(List<String> words, Runnable callback) {
        items.clear();
        items.addAll(words);
        notifyDataSetChanged();
        callback.run();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_word, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The listener is set once per holder, not on every bind. It reads the position at click
        // time and ignores NO_POSITION.
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) listener.onSearchSubmitted(items.get(position));
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
    }
}
