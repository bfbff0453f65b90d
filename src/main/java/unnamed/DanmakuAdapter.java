/*
 * A RecyclerView adapter over its own copy of the danmaku list: setItems replaces the contents and
 * redraws every row, and each new row inflates adapter_danmaku and binds its text view. Each
 * holder receives the adapter itself, which carries the listener given at construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Danmaku;
import com.tornerix.android.tvy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of danmaku sources; each row shows the source name (or the address) and reports clicks
 * to the listener.
 */
public final class DanmakuAdapter extends RecyclerView.Adapter<DanmakuViewHolder> {
    public final Object listener;
    public final List<Danmaku> items = new ArrayList<>();

    public DanmakuAdapter(DanmakuClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Danmaku> items) {
        // Copies into its own list, so later changes to the caller's list do not show up; a null
        // list just clears the rows.
        this.items.clear();
        if (items != null) this.items.addAll(items);
        // A full refresh, with no per-item diffing or animations.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DanmakuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_danmaku, parent, false);
        // Wraps the root and its text view in a ControllerRegistry, which the holder reads back as
        // binding.text.
        return new DanmakuViewHolder(this, new ControllerRegistry(root, (TextView) root.findViewById(R.id.text)));
    }

    @Override
    public void onBindViewHolder(DanmakuViewHolder holder, int position) {
        Danmaku danmaku = items.get(position);
        String name = danmaku.getSourceName();
        ((TextView) holder.binding.text).setText(name.isEmpty() ? danmaku.getRealUrl() : name);
    }
}
