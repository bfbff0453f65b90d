/*
 * Feeds a RecyclerView with one text row per address. Rows come from names when there are any;
 * otherwise they come from the result's address count, labelled 1, 2, 3. Each bind draws the
 * selection from the result's chosen position and attaches a click listener carrying the row's
 * position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Result;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the addresses of a play result that has several (one per quality or line), by name. The
 * chosen one is shown selected; a click (ItemClickListener kind 2) chooses another and has the
 * player screen (activity) play it.
 */
public final class UrlAdapter extends RecyclerView.Adapter<UrlAdapter.Holder> {
    public final Object activity;
    /** The play result whose addresses are listed; the player screen sets it as results come. */
    public Object result;
    public final List<String> names;

    /** For the player screen: the result comes later, and its entries are listed by number. */
    public UrlAdapter(Object activity) {
        this(activity, null, null);
    }

    public UrlAdapter(Object activity, Result result, List<String> names) {
        this.activity = activity;
        this.result = result;
        // A null list becomes an empty one, which switches the adapter to numbered rows once
        // result is set.
        this.names = names == null ? new ArrayList<>() : names;
    }

    @Override
    public int getItemCount() {
        // With no names, a result holding three addresses gives three rows; with names, their
        // count wins even if it differs from the address count.
        if (this.names.isEmpty() && this.result != null) return ((Result) this.result).getUrl().size();
        return this.names.size();
    }

    /** The entry's name, or its number when the result came without names. */
    public String getName(int position) {
        // With no names, position 0 shows "1".
        return position < this.names.size() ? this.names.get(position) : String.valueOf(position + 1);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        MaterialTextView text = new MaterialTextView(parent.getContext());
        // Focusable so each row can take key focus, not only touch.
        text.setFocusable(true);
        text.setSingleLine(true);
        // 12dp on the sides and 6dp above and below.
        int padding = DisplayUtil.dp2px(12);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(getName(position));
        // Selection is computed at bind time, so the list must be rebound after the chosen address
        // changes to move the highlight.
        holder.text.setSelected(((Result) this.result).getUrl().getPosition() == position);
        holder.text.setOnClickListener(new ItemClickListener(this, position, 2));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final MaterialTextView text;

        public Holder(View view) {
            super(view);
            this.text = (MaterialTextView) view;
        }
    }
}
