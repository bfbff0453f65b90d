/*
 * Shows a list of short option texts and tracks one selected entry; setSelectedIndex rebinds only
 * the rows whose selected state changed, and each click reports the clicked row's current position
 * to the listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tvy.R;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

/**
 * The detail screen's row of episode options and page ranges ("1-24", "25-48", ...). The entry at
 * selectedIndex is shown selected; a click tells the listener which entry was picked.
 */
public final class SegmentAdapter extends RecyclerView.Adapter<SegmentAdapter.Holder> {

    public final OptionSelectedListener listener;
    /**
     * Nothing here notifies the adapter when this list changes, so whoever edits it must do so.
     */
    public final ArrayList<String> items = new ArrayList<>();
    /** The selected entry, or -1. */
    public int selectedIndex = -1;

    public SegmentAdapter(OptionSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        if (selectedIndex == index) return;
        // Example: moving from 2 to 5 in ten items rebinds rows 2 and 5; moving to -1 rebinds only
        // the old row, and an out-of-range index is stored but rebinds nothing.
        int previous = selectedIndex;
        selectedIndex = index;
        if (previous >= 0 && previous < items.size()) notifyItemChanged(previous);
        if (index >= 0 && index < items.size()) notifyItemChanged(index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((MaterialTextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_segment, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(items.get(position));
        holder.text.setSelected(position == selectedIndex);
        holder.text.setOnClickListener(view -> {
            // Read at click time, not bind time, so a holder moved or rebound reports where it is
            // now; NO_POSITION appears while the row is being removed.
            int index = holder.getBindingAdapterPosition();
            if (index != RecyclerView.NO_POSITION) listener.onOptionSelected(index);
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {

        public final MaterialTextView text;

        public Holder(MaterialTextView text) {
            super(text);
            this.text = text;
        }
    }
}
