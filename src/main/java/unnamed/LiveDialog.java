/*
 * Shows the lives list in a RecyclerView inside a dialog. onCreateDialog builds the list and one
 * LiveSelectHandler that every row shares. The adapter reads the fragment's lives directly, so the
 * list must be filled before the dialog is created. Each bound row gets a ClickDispatcher that
 * carries its own live.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Live;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the live sources (lives, set before show); a click (ClickDispatcher kind 19) hands the
 * source to the host activity, a LiveListener, and closes the dialog.
 */
public final class LiveDialog extends BaseDialogFragment {

    /**
     * The field is final but the list is mutable, so callers fill it in place rather than replace
     * it.
     */
    public final List<Live> lives = new ArrayList<>();

    @Override
    public DialogBuilder onCreateDialog() {
        RecyclerView recycler = new RecyclerView(requireContext());
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        recycler.setAdapter(new Adapter(new LiveSelectHandler(this)));
        return createBuilder().setView(recycler);
    }

    private final class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final LiveSelectHandler handler;

        Adapter(LiveSelectHandler handler) {
            this.handler = handler;
        }

        @Override
        public int getItemCount() {
            return lives.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setFocusable(true);
            int padding = DisplayUtil.dp2px(12);
            // Vertical padding is half the horizontal padding, using integer division of the pixel
            // value.
            text.setPadding(padding, padding / 2, padding, padding / 2);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Live live = lives.get(position);
            TextView text = (TextView) holder.itemView;
            text.setText(live.getName());
            // The view's selected state mirrors the live's flag, which shows which source is
            // current.
            text.setSelected(live.isSelected());
            // The listener is set on every bind because recycled holders move between lives; one
            // kept from an earlier bind would carry the wrong live.
            holder.itemView.setOnClickListener(new ClickDispatcher(handler, live, 19));
        }
    }
}
