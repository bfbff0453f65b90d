/*
 * Shows the items list as one text view per entry and reports taps through the listener. Callers
 * edit items directly, so they must notify the adapter after changing it for the row to redraw.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tvy.R;

import java.util.ArrayList;
import java.util.function.Consumer;

/** The player's row of title parts (searchable names taken from the vod title); a click hands the part to the listener. */
public final class PartAdapter extends RecyclerView.Adapter<PartAdapter.Holder> {

    public final Consumer<String> listener;
    public final ArrayList<String> items = new ArrayList<>();

    public PartAdapter(Consumer<String> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of the adapter_segment layout must be a MaterialTextView, or this cast fails.
        return new Holder((MaterialTextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_segment, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String part = items.get(position);
        holder.text.setText(part);
        // The part is captured at bind time, so a tap reports the text that was shown, even if
        // items has changed since.
        holder.text.setOnClickListener(view -> listener.accept(part));
    }

    public static final class Holder extends RecyclerView.ViewHolder {

        public final MaterialTextView text;

        public Holder(MaterialTextView text) {
            super(text);
            this.text = text;
        }
    }
}
