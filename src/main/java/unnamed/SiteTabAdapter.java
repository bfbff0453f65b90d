/*
 * Keeps an ordered list of site tabs for the search screen, each shown as a segment text view in a
 * RecyclerView. Tabs are added one at a time and de-duplicated by site key. The selection is a
 * plain position in that list, and setSelected repaints only the old and the new tab. clear
 * empties the list and resets the selection to the first position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tvy.R;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

/**
 * The search screen's site tabs: one per site that returned results, in the order they answered.
 * The tab at selected is shown selected; its site's results fill the grid.
 */
public final class SiteTabAdapter extends RecyclerView.Adapter<SiteTabAdapter.Holder> {

    public final ArrayList<Site> sites = new ArrayList<>();
    /**
     * A position, not a site. Right after clear it is 0 while no tab exists, so the first tab
     * added later comes up selected.
     */
    public int selected;

    /** Adds a tab for site unless it has one; returns whether it was added. */
    public boolean addSite(Site site) {
        // Duplicates are found by a linear scan of the keys; nothing is inserted or notified for
        // them.
        for (Site item : sites) if (item.getKey().equals(site.getKey())) return false;
        sites.add(site);
        notifyItemInserted(sites.size() - 1);
        return true;
    }

    public Site getSite(int position) {
        // Gives null instead of throwing for any position outside the list.
        return position < 0 || position >= sites.size() ? null : sites.get(position);
    }

    public void setSelected(int position) {
        // Setting the same position does nothing. Indexes outside the list are not notified, so -1
        // removes the highlight without touching a missing row.
        if (selected == position) return;
        int previous = selected;
        selected = position;
        if (previous >= 0 && previous < sites.size()) notifyItemChanged(previous);
        if (position >= 0 && position < sites.size()) notifyItemChanged(position);
    }

    public void clear() {
        sites.clear();
        selected = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sites.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((MaterialTextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_segment, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(sites.get(position).getName());
        // The view's selected state drives its selected styling; only the row at selected gets it.
        holder.text.setSelected(position == selected);
    }

    public static final class Holder extends RecyclerView.ViewHolder {

        public final MaterialTextView text;

        public Holder(MaterialTextView text) {
            super(text);
            this.text = text;
        }
    }
}
