/*
 * Shows the result's named addresses in a vertical RecyclerView inside the dialog built by
 * BaseDialogFragment. The inner Adapter reuses UrlAdapter.Holder and hands each click, with the
 * row's position, to an ItemClickListener that targets this dialog.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing the addresses of a play result by name. Picking one (ItemClickListener kind 3)
 * makes it the result's chosen address, tells the callback's player screen, and closes the dialog.
 */
public final class UrlDialog extends BaseDialogFragment {
    public final Result result;
    public final List<String> names;
    public DialogCallback callback;

    public UrlDialog(Result result, List<String> names, DialogCallback callback) {
        this.result = result;
        // A null list becomes empty, giving a dialog with no rows.
        this.names = names == null ? new ArrayList<>() : names;
        this.callback = callback;
    }

    @Override
    public DialogBuilder onCreateDialog() {
        RecyclerView recycler = new RecyclerView(requireContext());
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        recycler.setAdapter(new Adapter());
        return createBuilder().setView(recycler);
    }

    private final class Adapter extends RecyclerView.Adapter<UrlAdapter.Holder> {
        @Override
        public int getItemCount() {
            // Counted from names only; unlike UrlAdapter there is no numbered fallback, so
            // addresses without names are not listed.
            return UrlDialog.this.names.size();
        }

        @Override
        public UrlAdapter.Holder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            com.google.android.material.textview.MaterialTextView text = new com.google.android.material.textview.MaterialTextView(parent.getContext());
            text.setFocusable(true);
            int padding = DisplayUtil.dp2px(12);
            text.setPadding(padding, padding / 2, padding, padding / 2);
            // Holder casts its view to MaterialTextView, so the row view must stay one.
            return new UrlAdapter.Holder(text);
        }

        @Override
        public void onBindViewHolder(UrlAdapter.Holder holder, int position) {
            holder.text.setText(UrlDialog.this.names.get(position));
            // Selected when this row is the result's current address, read at bind time.
            holder.text.setSelected(UrlDialog.this.result.getUrl().getPosition() == position);
            // A fresh listener per bind captures the current position.
            holder.text.setOnClickListener(new ItemClickListener(UrlDialog.this, position, 3));
        }
    }
}
