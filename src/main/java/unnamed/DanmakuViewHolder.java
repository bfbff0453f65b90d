/*
 * Holds one danmaku row view and reports clicks on it to the adapter's listener.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Danmaku;

import java.util.ArrayList;

public final class DanmakuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ControllerRegistry binding;
    public final DanmakuAdapter adapter;

    public DanmakuViewHolder(DanmakuAdapter adapter, ControllerRegistry binding) {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        // The holder itself listens for clicks on the whole row.
        this.itemView.setOnClickListener(this);
    }

    /**
     * The clicked Danmaku is read from the adapter's item list at getLayoutPosition, so that list
     * must still match the layout when the click arrives.
     */
    @Override
    public final void onClick(View view) {
        ((DanmakuClickListener) adapter.listener).onItemClick((Danmaku) ((ArrayList) adapter.items).get(getLayoutPosition()));
    }
}
