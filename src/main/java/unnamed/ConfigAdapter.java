/*
 * Builds each history row in code: a weighted name view beside a delete view sized to its text.
 * Both views are bound to ConfigClickListener instances that carry the adapter, the row's config
 * and a kind. The list is the one the dialog passed in, not a copy, so the rows show exactly the
 * entries the dialog holds.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tvy.R;

import java.util.List;

/**
 * The config history of a config dialog, newest first: a row's name loads that config
 * (ConfigClickListener kind 0), its delete button drops it from the history (any other kind).
 */
public final class ConfigAdapter extends RecyclerView.Adapter<ConfigAdapter.Holder> {

    public final ConfigDialog dialog;
    public final List<Config> items;

    public ConfigAdapter(ConfigDialog dialog, List<Config> items) {
        this.dialog = dialog;
        this.items = items;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView delete;

        Holder(LinearLayout root, TextView name, TextView delete) {
            super(root);
            this.name = name;
            this.delete = delete;
        }
    }

    /**
     * A positive weight gives width 0, so the row's spare width goes to this view; weight 0 gives
     * wrap-content. With weights 1 and 0, the name fills the row and delete keeps its text width.
     */
    private static TextView item(ViewGroup parent, float weight) {
        TextView view = new TextView(parent.getContext());
        int pad = DisplayUtil.dp2px(10);
        view.setPadding(pad, pad, pad, pad);
        view.setSingleLine();
        view.setTextColor(parent.getContext().getColor(R.color.text_primary));
        view.setBackgroundResource(R.drawable.selector_item_round);
        // Focusable so key navigation can move between the name and delete views.
        view.setFocusable(true);
        view.setLayoutParams(new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(parent.getContext());
        // The row spans the list's width so the weighted name view has space to stretch into.
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = item(root, 1);
        TextView delete = item(root, 0);
        delete.setText(R.string.config_delete);
        root.addView(name);
        root.addView(delete);
        return new Holder(root, name, delete);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Config config = items.get(position);
        holder.name.setText(config.getDesc());
        // Listeners are created on every bind because a recycled holder may now show a different
        // config.
        holder.name.setOnClickListener(new ConfigClickListener(this, config, 0));
        holder.delete.setOnClickListener(new ConfigClickListener(this, config, 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
