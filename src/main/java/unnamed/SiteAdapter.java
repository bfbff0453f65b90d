/*
 * items holds the listed entries, and for kind 2 labels gives each chip's text by the same index.
 * Kinds 1 and 2 inflate a chip layout and the other kinds a row layout, and onBindViewHolder
 * branches on kind for what each row shows and what a click does. selectedIndex drives chip
 * highlighting through select, and mode drives the grid's checkboxes and what a click toggles.
 * recyclerView is held only while the adapter is attached, so select can put itself off during
 * layout and move the focus.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.db.AppDatabase;
import com.tornerix.android.tvy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists sites, or site variants, in one of four kinds:
 * 0 the site dialog's grid (rows with a checkbox for the searchable/changeable edit modes; a click
 *   in mode 0 picks the site for the host activity, a SiteSelectListener, and closes the dialog);
 * 1 site chips with one selected (search dialog);
 * 2 chips labelled by labels, for the variants of a kept video (keep screen; editMode marks them);
 * 3 the side sheet's rows, where a click makes the site home through the activity's SiteListener.
 */
public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.Holder> {

    public final Object host;
    public final int kind;
    public final ArrayList items = new ArrayList();
    public final ArrayList labels = new ArrayList();
    // Kind 0: 0 off, 1 searchable, 2 changeable.
    public int mode;
    public boolean editMode;
    public boolean autoFocus = true;
    /**
     * -1 means no chip is selected; clear sets it back to -1.
     */
    public int selectedIndex = -1;
    public RecyclerView recyclerView;

    /** The site dialog's grid: every site that isn't hidden. */
    public SiteAdapter(DialogFragment host) {
        this(host, 0);
        // Hidden sites are left out, so when any site is hidden these positions differ from
        // SiteRegistry's list.
        addVisibleSites();
    }

    /** Site chips, filled with addSite. */
    public SiteAdapter() {
        // No host is given, and chip rows wire their clicks only to select, so a click here just
        // moves the highlight.
        this(null, 1);
    }

    /** Variant chips of the keep screen, filled through items and labels. */
    public SiteAdapter(Activity host) {
        this(host, 2);
    }

    protected SiteAdapter(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    public final void addVisibleSites() {
        for (Site site : SiteRegistry.shared.getSites()) {
            if (!site.isHide()) items.add(site);
        }
    }

    public final void clear() {
        items.clear();
        labels.clear();
        selectedIndex = -1;
        notifyDataSetChanged();
    }

    /** Adds the site unless a site of its key is already listed; true when it was added. */
    public final boolean addSite(Site site) {
        for (Object item : items) {
            // Sites are matched by getKey rather than identity, so a fresh copy of a site already
            // listed is turned away.
            if (item instanceof Site && ((Site) item).getKey().equals(site.getKey())) return false;
        }
        items.add(site);
        notifyItemInserted(items.size() - 1);
        return true;
    }

    public final Site getSite(int position) {
        return (Site) items.get(position);
    }

    /** Highlights position; with focus (and autoFocus) its chip also takes the focus. */
    public final void select(int position, boolean focus) {
        // Choosing the current chip again without focus does nothing; with focus the call still
        // runs so the chip can take the focus.
        if (position == selectedIndex && !focus) return;
        // A selection reported during the list's own layout redraws its chips once that pass ends.
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.post(() -> select(position, focus));
            return;
        }
        int previous = selectedIndex;
        selectedIndex = position;
        // Both the old row and the new row are rebound so the highlight moves. The bounds checks
        // skip -1 and stale positions, for example after clear.
        if (previous >= 0 && previous < items.size()) notifyItemChanged(previous);
        if (position >= 0 && position < items.size()) notifyItemChanged(position);
        if (focus && autoFocus && recyclerView != null) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) holder.itemView.requestFocus();
        }
    }

    /** Sets the current mode's flag on every site and saves them; nothing in mode 0. */
    public final void setAllChecked(boolean checked) {
        if (mode == 0) return;
        for (Object item : items) {
            // Every item is cast to Site, so this fits only the site grid.
            Site site = (Site) item;
            if (mode == 1) site.setSearchable(checked);
            else site.setChangeable(checked);
        }
        SiteCacheTask dao = AppDatabase.get().getSiteDao();
        // All the flags are set in memory first, then the whole list goes to the database in one
        // SiteTask, where onSiteClick saves one site at a time.
        DbExecutor.execute(dao.database, false, true, new SiteTask(dao, (List) items, 0));
        notifyItemRangeChanged(0, items.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type serves every kind, because kind is fixed per adapter and decides the
        // layout in onCreateViewHolder.
        return 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (kind == 1 || kind == 2) {
            return new Holder(inflater.inflate(R.layout.adapter_segment, parent, false));
        }
        return new Holder(inflater.inflate(R.layout.adapter_vod_home, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (kind == 2) {
            // A labels list shorter than items leaves the extra chips blank instead of throwing.
            holder.text.setText(position < labels.size() ? String.valueOf(labels.get(position)) : "");
            // editMode is read only here, so chips change background only when they are rebound
            // after it is toggled.
            holder.itemView.setBackgroundResource(editMode ? R.drawable.selector_item_round_delete : R.drawable.selector_segment_round);
            return;
        }
        Site site = getSite(position);
        holder.text.setText(site.getName());
        if (kind == 1) {
            holder.text.setSelected(position == selectedIndex);
            // The position is read when the click happens, since the position at binding goes
            // stale once rows move.
            holder.itemView.setOnClickListener(view -> select(holder.getBindingAdapterPosition(), false));
            return;
        }
        holder.line.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        if (kind == 3) {
            holder.check.setVisibility(View.GONE);
            holder.text.setSelected(site.equals(SiteRegistry.shared.getHome()));
        } else {
            holder.check.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
            // Mode 1 shows searchable, mode 2 changeable, and any other mode unchecked; the box
            // itself is hidden in mode 0.
            holder.check.setChecked(mode == 1 ? site.isSearchable() : mode == 2 && site.isChangeable());
            holder.text.setSelected(site.isSelected());
        }
        holder.item.setOnClickListener(view -> onSiteClick(holder.getBindingAdapterPosition()));
    }

    public void onSiteClick(int position) {
        // getBindingAdapterPosition gives -1 when the row was removed before the click arrived,
        // and that click is ignored.
        if (position < 0 || position >= items.size()) return;
        Site site = getSite(position);
        Fragment fragment = (Fragment) host;
        // In an edit mode a click flips that mode's flag, saves only this site and leaves the
        // dialog open.
        if (kind == 0 && mode != 0) {
            if (mode == 1) site.setSearchable(!site.isSearchable());
            else site.setChangeable(!site.isChangeable());
            site.save();
            notifyItemChanged(position);
            return;
        }
        Activity activity = fragment.getActivity();
        if (kind == 0 && activity instanceof SiteSelectListener) {
            ((SiteSelectListener) activity).onSiteClick(site);
        } else if (kind == 3 && activity instanceof SiteListener) {
            ((SiteListener) activity).onSiteSelected(site);
        }
        // A DialogFragment host closes after the click even when its activity had no matching
        // listener.
        if (fragment instanceof DialogFragment) ((DialogFragment) fragment).dismissAllowingStateLoss();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final CheckBox check;
        public final View item;
        public final View line;

        public Holder(View view) {
            super(view);
            TextView found = view.findViewById(R.id.text);
            // When no view with R.id.text is found, the root view is taken as the label, which
            // assumes the root is a TextView.
            this.text = found != null ? found : (TextView) view;
            // findViewById gives null for any id the inflated layout lacks; only kinds 0 and 3
            // read check, item and line.
            this.check = view.findViewById(R.id.check);
            this.item = view.findViewById(R.id.item);
            this.line = view.findViewById(R.id.line);
        }
    }
}
