/*
 * onCreateDialog builds a list of the parses, backed by an adapter. Each row gets a
 * ClickDispatcher that carries the shared AdapterCallback, that row's parse, and kind 20.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Parse;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the parses (parses, set before show) over the player; a click (ClickDispatcher kind 20)
 * makes the parse current, has the player's controller parse again and closes the dialog.
 */
public final class ParseDialog extends BaseDialogFragment {

    /**
     * Rows read this list when they bind, so it must be filled before show. Later changes appear
     * only when rows rebind.
     */
    public final List<Parse> parses = new ArrayList<>();

    @Override
    public DialogBuilder onCreateDialog() {
        RecyclerView recycler = new RecyclerView(requireContext());
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        // One AdapterCallback wraps this fragment and is shared by every row.
        recycler.setAdapter(new Adapter(new AdapterCallback(this)));
        return createBuilder().setView(recycler);
    }

    /**
     * An inner, non-static class, so it reads the fragment's parses directly.
     */
    private final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final AdapterCallback callback;

        Adapter(AdapterCallback callback) {
            this.callback = callback;
        }

        @Override
        public int getItemCount() {
            return parses.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            // Focusable so D-pad navigation can reach and click each row.
            text.setFocusable(true);
            int padding = DisplayUtil.dp2px(12);
            // 12 dp on the sides and half that on the top and bottom.
            text.setPadding(padding, padding / 2, padding, padding / 2);
            // An empty anonymous subclass, since ViewHolder is abstract.
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Parse parse = parses.get(position);
            ((TextView) holder.itemView).setText(parse.getName());
            // A new listener on each bind, so a recycled row always points at the parse it now
            // shows.
            holder.itemView.setOnClickListener(new ClickDispatcher(callback, parse, 20));
        }
    }
}
