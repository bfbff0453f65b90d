/*
 * Binds a list of Episode objects to recycled text cells. The selection is kept in the Episode
 * objects themselves: getSelectedPosition scans for the flagged one, and setSelected flips flags
 * and redraws only the cells that changed. The style fields and columns are read on every bind, so
 * a change to them shows only after a redraw; setColumns triggers one itself. A cell's click hands
 * its own episode to the listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tvy.R;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The episode grid of the detail and player screens: a text cell per episode showing its title
 * (EpisodeLayout), selected while it is the chosen episode; a click goes to the listener. width is
 * the room the grid has; split by columns it bounds a cell's text.
 */
public final class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.Holder> {

    public final EpisodeListener listener;
    public final int width;
    /**
     * Holds the same Episode objects the caller passed in, so selection changes are visible to the
     * caller too.
     */
    public final ArrayList<Episode> items = new ArrayList<>();
    public int columns = 1;
    // The cell style. The detail screen sets the item* names, the player screen the plain ones;
    // 0 keeps the layout's own.
    public int itemDrawable;
    public int background;
    public int itemTextColor;
    public int textColor;
    public int itemTextSize;
    public int textSize;
    /** Room between cells, in px. */
    public int spacing;
    /** Horizontal padding of a cell's text, in px. */
    public int padding;
    // Whether the vod is a series, which picks the compact-title setting that applies; the detail
    // screen calls it compact.
    public boolean compact;
    public boolean series;

    public EpisodeAdapter(EpisodeListener listener, int width) {
        this.listener = listener;
        this.width = width;
    }

    public void setColumns(int count) {
        // Keeps at least one column, which also keeps the width division in onBindViewHolder from
        // dividing by zero.
        columns = Math.max(1, count);
        notifyDataSetChanged();
    }

    public void setItems(List<Episode> episodes) {
        items.clear();
        // Passing null clears the list.
        if (episodes != null) items.addAll(episodes);
        notifyDataSetChanged();
    }

    /** Position of the selected episode, or -1. */
    public int getSelectedPosition() {
        // If several episodes are flagged, the first one is returned.
        for (int i = 0; i < items.size(); i++) if (items.get(i).isSelected()) return i;
        return -1;
    }

    /** The selected episode, or null. */
    public Episode getSelected() {
        int position = getSelectedPosition();
        return position < 0 ? null : items.get(position);
    }

    /**
     * Makes the episode at position the selected one, when no episode is selected yet or force is
     * set; only the cells that change are redrawn.
     */
    public void setSelected(int position, boolean force) {
        if (position < 0 || position >= items.size()) return;
        // Without force, an existing selection wins: with episode 2 selected, setSelected(5,
        // false) changes nothing, while setSelected(5, true) moves the selection.
        if (!force && getSelectedPosition() >= 0) return;
        for (int i = 0; i < items.size(); i++) {
            Episode episode = items.get(i);
            boolean selected = i == position;
            // Only cells whose flag actually changes are notified, normally the old selection and
            // the new one.
            if (episode.isSelected() == selected) continue;
            episode.setSelected(selected);
            notifyItemChanged(i);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((MaterialTextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Episode episode = items.get(position);
        MaterialTextView text = holder.text;
        // The item* value wins when it is set, otherwise the plain one is used; if both are 0, the
        // cell keeps its current value.
        int drawable = itemDrawable != 0 ? itemDrawable : background;
        int color = itemTextColor != 0 ? itemTextColor : textColor;
        int size = itemTextSize != 0 ? itemTextSize : textSize;
        if (drawable != 0) text.setBackgroundResource(drawable);
        if (color != 0) text.setTextColor(App.instance.getColorStateList(color));
        // setTextSize with one argument takes scaled pixels.
        if (size != 0) text.setTextSize(size);
        if (padding > 0) text.setPadding(padding, text.getPaddingTop(), padding, text.getPaddingBottom());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
        // Half the spacing on each side puts neighbouring cells spacing apart; integer division
        // drops an odd pixel, so a spacing of 5 gives 2 per side.
        int half = spacing / 2;
        params.setMargins(half, half, half, half);
        text.setLayoutParams(params);
        // A cell's text may use its column's share minus the spacing: width 1000, 4 columns and
        // spacing 20 give 230 px. A negative result is clamped to 0.
        text.setMaxWidth(Math.max(0, width / columns - spacing));
        text.setText(EpisodeLayout.title(episode, compact || series));
        text.setSelected(episode.isSelected());
        // The lambda captures the episode at this position, so a recycled cell reports the episode
        // it was last bound to.
        text.setOnClickListener(view -> listener.onEpisodeClick(episode));
    }

    public static final class Holder extends RecyclerView.ViewHolder {

        public final MaterialTextView text;

        public Holder(MaterialTextView text) {
            super(text);
            this.text = text;
        }
    }
}
