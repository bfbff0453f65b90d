/*
 * RecyclerView adapter for a track list in a player control view. Row 0 is a fixed auto row for
 * type 0, or a none row for other types, and every later row shows one TrackOption from items,
 * shifted by one. Check marks come from each option's group selection flags and, for the auto row
 * and option rows, from the player's TrackSelectionParameters overrides. setItems also switches
 * the subtitle button's icon and description depending on whether any option is selected.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tvy.R;

import java.util.ArrayList;
import java.util.List;

public final class TrackSelectionAdapter extends RecyclerView.Adapter {

    /**
     * 0 makes row 0 an auto row; any other value makes it a none row, and 1 also rechecks option
     * rows by selection alone.
     */
    public final int type;
    public final ViewHolderHelper fragment;
    public final ViewHolderHelper host;
    // The same control view, under the name the row clicks read.
    public final ViewHolderHelper owner;
    /**
     * Starts empty, so getItemCount returns 0 before setItems.
     */
    public List items = new ArrayList();

    public TrackSelectionAdapter(ViewHolderHelper viewHolderHelper, int i) {
        this.type = i;
        this.fragment = viewHolderHelper;
        this.host = viewHolderHelper;
        this.owner = viewHolderHelper;
    }

    /**
     * True as soon as any listed option's group has an override in the given parameters; an empty
     * list gives false.
     */
    public boolean containsTrack(TrackSelectionParameters tracks) {
        for (int i = 0; i < this.items.size(); i++) {
            TrackOption item = (TrackOption) this.items.get(i);
            if (tracks.overrides.containsKey(item.group.mediaGroup)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The list must be an ArrayBackedList, because the loop reads its size field and get through
     * that type; the button state is decided before items is replaced.
     */
    public void setItems(List list) {
        ViewHolderHelper viewHolderHelper = this.fragment;
        ImageView imageView = viewHolderHelper.subtitleButton;
        boolean anySelected = false;
        for (int i = 0; i < ((ArrayBackedList) list).size; i++) {
            TrackOption option = (TrackOption) ((ArrayBackedList) list).get(i);
            if (option.group.selected[option.index]) {
                anySelected = true;
                break;
            }
        }
        // Without a subtitle button, only items changes.
        if (imageView != null) {
            imageView.setImageDrawable(anySelected ? viewHolderHelper.subtitleOnIcon : viewHolderHelper.subtitleOffIcon);
            imageView.setContentDescription(anySelected ? viewHolderHelper.subtitleOnDescription : viewHolderHelper.subtitleOffDescription);
        }
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        // An empty list shows no rows, not even the auto or none row; otherwise one row is added,
        // so 3 options give 4 rows.
        if (this.items.isEmpty()) {
            return 0;
        }
        return this.items.size() + 1;
    }

    /**
     * For type 1 and rows above 0, the check is reset from the selection flag alone after
     * bindOption, which overrides bindOption's test that requires both an override and selection.
     */
    public void bindItem(final SubSettingHolder holder, int i) {
        switch (this.type) {
            case 1:
                bindOption(holder, i);
                if (i > 0) {
                    holder.check.setVisibility(((TrackOption) this.items.get(i - 1)).group.selected[((TrackOption) this.items.get(i - 1)).index] ? View.VISIBLE : View.INVISIBLE);
                    break;
                }
                break;
            default:
                bindOption(holder, i);
                break;
        }
    }

    public final void bindOption(final SubSettingHolder holder, final int i) {
        int i2 = 1;
        boolean checked = false;
        Player player = this.host.player;
        // With no player nothing is bound, and the recycled row keeps its previous text, check and
        // listener.
        if (player == null) {
            return;
        }
        if (i == 0) {
            int i4 = View.INVISIBLE;
            switch (this.type) {
                case 0:
                    holder.text.setText(R.string.exo_track_selection_auto);
                    Player fragmentPlayer = this.fragment.player;
                    fragmentPlayer.getClass();
                    // fragment and host are the same object, so this is the player checked above;
                    // getClass throws if it is null.
                    boolean containsTrack = containsTrack(fragmentPlayer.getTrackSelectionParameters());
                    View view = holder.check;
                    // The auto row is checked only when no listed group is overridden.
                    if (!containsTrack) {
                        i4 = View.VISIBLE;
                    }
                    view.setVisibility(i4);
                    holder.itemView.setOnClickListener(new ActionClickListener(this, 7));
                    return;
                default:
                    holder.text.setText(R.string.exo_track_selection_none);
                    // The none row is checked only when nothing is selected. The loop breaks with
                    // i2 still 1 at the first selected option and sets i2 to 0 only after scanning
                    // all of them, so selections [false, true] leave the check invisible.
                    int i5 = 0;
                    while (true) {
                        if (i5 >= this.items.size()) {
                            i2 = 0;
                            break;
                        } else if (((TrackOption) this.items.get(i5)).group.selected[((TrackOption) this.items.get(i5)).index]) {
                            break;
                        } else {
                            i5++;
                        }
                    }
                    View view2 = holder.check;
                    if (i2 == 0) {
                        i4 = View.VISIBLE;
                    }
                    view2.setVisibility(i4);
                    holder.itemView.setOnClickListener(new ActionClickListener(this, 9));
                    return;
            }
        } else {
            // Row i shows items[i - 1], so row 2 is the second option.
            final TrackOption option = (TrackOption) this.items.get(i - 1);
            final TrackGroup trackGroup = option.group.mediaGroup;
            // The check needs both an override for the group in the player's parameters and the
            // option's own selected flag.
            if (player.getTrackSelectionParameters().overrides.get(trackGroup) != null && option.group.selected[option.index]) {
                checked = true;
            }
            holder.text.setText(option.name);
            holder.check.setVisibility(!checked ? View.INVISIBLE : View.VISIBLE);
            holder.itemView.setOnClickListener(new TrackOptionClickListener(this, player, trackGroup, option));
        }
    }

    /**
     * Type 1 repeats bindItem's type 1 branch here; all other types go through bindItem, which for
     * them only calls bindOption.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (type) {
            case 1:
                final SubSettingHolder holder = (SubSettingHolder) viewHolder;

                bindOption(holder, position);

                if (position > 0) {
                    holder.check.setVisibility(
                            ((TrackOption) items.get(position - 1)).group.selected[((TrackOption) items.get(position - 1)).index]
                                    ? View.VISIBLE : View.INVISIBLE);
                }
                break;

            default:
                final SubSettingHolder h2 = (SubSettingHolder) viewHolder;
                bindItem(h2, position);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One layout for every row, inflated with the control view's context.
        return new SubSettingHolder(LayoutInflater.from(this.host.getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, viewGroup, false));
    }
}
