/*
 * Owns its item list: setItems copies the given list, so later changes to the caller's list show
 * only after setItems runs again. selected is compared against each bound position, so changing
 * the field directly needs a notify call to redraw. getItem returns null outside the range, so
 * callers can skip a bounds check.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tvy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's category chips (adapter_type). selected is the highlighted chip, -1 for none;
 * a click on a chip goes to the listener.
 */
public final class ClassAdapter extends RecyclerView.Adapter<ClassViewHolder> {

    public final ClassListener listener;
    public final ArrayList<com.tornerix.android.tv.bean.Class> items = new ArrayList<>();
    public int selected = -1;

    public ClassAdapter(ClassListener listener) {
        this.listener = listener;
    }

    // Replaces the chips; nothing stays highlighted.
    public void setItems(List<com.tornerix.android.tv.bean.Class> list) {
        items.clear();
        items.addAll(list);
        // Reset because an old index could point at an unrelated chip in the new list.
        selected = -1;
        notifyDataSetChanged();
    }

    // The chip at the position, or null when there is none.
    public com.tornerix.android.tv.bean.Class getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassViewHolder(ClassItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(ClassViewHolder holder, int position) {
        com.tornerix.android.tv.bean.Class type = items.get(position);
        holder.binding.title.setText(type.getTypeName());
        // Set on every bind so recycled holders drop a previous highlight.
        holder.binding.title.setSelected(selected == position);
        // The lambda captures the item itself, not the position, so the listener receives the
        // category that was bound to this chip.
        holder.binding.root.setOnClickListener(v -> listener.onClassSelected(type));
        // The round selector background is reapplied on every bind.
        ThemeDrawables.setViewDrawables(holder.binding.root, R.drawable.selector_item_round, 0);
    }
}
