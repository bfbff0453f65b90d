/*
 * Shows a list of T as single-line, focusable text rows built in code. setItems replaces the
 * backing list and clears the marked row. setSelected moves the mark by redrawing the old and new
 * positions. onBindViewHolder takes each row's text from label and sets the view's selected state,
 * which the background selector then draws. A click reads the row's live position and passes the
 * item and that position to listener, if one is set.
 */
package unnamed;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tvy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * A focusable one-line row per item, for the plain lists of the live, collect, file and push
 * screens: label gives an item's text, and a click hands the item and its position to listener.
 * selected marks one row (e.g. the group or channel in use).
 */
public class TextListAdapter<T> extends RecyclerView.Adapter<TextListAdapter.Holder> {

    public final List<T> items = new ArrayList<>();
    public final Function<T, String> label;
    public BiConsumer<T, Integer> listener;
    /**
     * -1 means no row is marked.
     */
    public int selected = -1;

    public TextListAdapter(Function<T, String> label) {
        this.label = label;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public void setItems(List<? extends T> list) {
        items.clear();
        if (list != null) items.addAll(list);
        // The mark is reset with the list, so it never points into a list that has been replaced.
        selected = -1;
        notifyDataSetChanged();
    }

    public void setSelected(int position) {
        int old = selected;
        selected = position;
        // Both the old and the new row are redrawn so the mark moves. A negative position skips
        // its notification, so setSelected(-1) only clears the mark.
        if (old >= 0) notifyItemChanged(old);
        if (position >= 0) notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // Rows fill a vertical list; in a horizontal one (HorizontalGridView) each item wraps its
        // text. Plain ViewGroup params, so the list's layout manager makes its own from them.
        boolean horizontal = parent instanceof HorizontalGridView;
        // A horizontal list gives wrapped, chip-like items; any other parent gives full-width
        // rows, e.g. the vertical group list.
        text.setLayoutParams(new ViewGroup.LayoutParams(horizontal ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = DisplayUtil.dp2px(12);
        text.setPadding(padding, padding, padding, padding);
        text.setTextColor(0xFFFFFFFF);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        text.setSingleLine();
        text.setFocusable(true);
        text.setFocusableInTouchMode(true);
        text.setBackgroundResource(R.drawable.selector_item_round);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = items.get(position);
        holder.text.setText(label.apply(item));
        // Sets the selected state that selector_item_round draws as the marked row.
        holder.text.setSelected(position == selected);
        holder.text.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind time, because rows can
            // shift after binding. NO_POSITION (-1) on a row being removed skips the click, and so
            // does a null listener.
            int pos = holder.getBindingAdapterPosition();
            if (pos >= 0 && listener != null) listener.accept(items.get(pos), pos);
        });
    }
}
