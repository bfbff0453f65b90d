/*
 * RecyclerView adapter that shows Flag items as text rows and tracks which one is selected. select
 * moves the selection, passes the chosen Flag to every Flag and redraws only the old and new rows.
 * onBindViewHolder applies the optional style fields and sends row clicks to a ClickDispatcher
 * built with the adapter and that row's Flag. items refers to the same list object as flags, so
 * changes through either name show in both.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tvy.R;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public final class FlagAdapter extends RecyclerView.Adapter {

    /**
     * Entries are cast to Flag wherever they are read.
     */
    public final ArrayList flags;
    /** The same list as flags. */
    public final ArrayList items;
    public final FlagListener listener;
    public int nextFocusId;
    /**
     * Starts at -1 and is set only by select; -1 means no row has been chosen.
     */
    public int selectedPosition;
    /**
     * A zero value in any of these style fields leaves that property of the layout unchanged;
     * padding is applied only when paddingLeft is above zero.
     */
    public int textSize;
    public int paddingLeft;
    public int paddingRight;
    public int textBackground;
    public int textColor;

    public FlagAdapter(FlagListener callback) {
        this.selectedPosition = -1;
        this.flags = new ArrayList();
        this.items = this.flags;
        this.listener = callback;
        this.nextFocusId = R.id.episode;
    }

    /**
     * Reads the Flags' own isSelected state rather than selectedPosition, and returns the first
     * match or -1 when none is selected or the list is empty.
     */
    public int findSelectedIndex() {
        for (int index = 0; index < this.flags.size(); index++) {
            if (((Flag) this.flags.get(index)).isSelected()) {
                return index;
            }
        }
        return -1;
    }

    public void select(Flag selectedFlag) {
        if (!this.flags.isEmpty()) {
            // A flag that is not in the list takes the first entry's flag value before its index
            // is looked up below.
            if (this.flags.indexOf(selectedFlag) == -1) {
                selectedFlag.setFlag(((Flag) this.flags.get(0)).getFlag());
            }
            int previousPosition = this.selectedPosition;
            int newPosition = this.flags.indexOf(selectedFlag);
            // Nothing is redrawn when the position has not changed, for example when the row that
            // is already selected is chosen again.
            if (previousPosition != newPosition) {
                this.selectedPosition = newPosition;

                // Every Flag receives the chosen one, so all selection states change, not only the
                // two rows refreshed below.
                for (Flag flag : (ArrayList<Flag>) this.flags) {
                    flag.setSelected(selectedFlag);
                }

                // -1 means there was no earlier selection, so there is no old row to refresh.
                if (previousPosition != -1) {
                    notifyItemChanged(previousPosition);
                }

                // The index can still be -1 here when the lookup above finds no match, and then no
                // row is refreshed.
                if (newPosition != -1) {
                    notifyItemChanged(newPosition);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.flags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FlagViewHolder holder = (FlagViewHolder) viewHolder;
        Flag flag = (Flag) this.flags.get(position);

        if (this.textBackground != 0) {
            holder.binding.text.setBackgroundResource(this.textBackground);
        }

        if (this.textColor != 0) {
            holder.binding.text.setTextColor(App.instance.getColor(this.textColor));
        }

        if (this.textSize != 0) {
            holder.binding.text.setTextSize(this.textSize);
        }

        // Vertical padding is fixed at 6dp on each side, and paddingRight is used as it is, even
        // when it is zero.
        if (this.paddingLeft > 0) {
            holder.binding.text.setPadding(
                    this.paddingLeft,
                    DisplayUtil.dp2px(6),
                    this.paddingRight,
                    DisplayUtil.dp2px(6));
        }

        holder.binding.text.setMinHeight(0);
        holder.binding.text.setIncludeFontPadding(false);
        holder.binding.text.setText(flag.getShow());
        holder.binding.text.setSelected(flag.isSelected());
        holder.binding.text.setNextFocusDownId(this.nextFocusId);
        // Holders are reused across positions, so any key listener left from an earlier bind is
        // cleared here.
        holder.binding.text.setOnKeyListener(null);
        // Each bind installs a new ClickDispatcher that carries the adapter, the Flag bound at
        // this position and the code 9.
        holder.binding.root.setOnClickListener(
                new ClickDispatcher(
                        this,
                        flag,
                        9));
        ThemeDrawables.setViewDrawables(holder.binding.text, this.textBackground, 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = StringUtil.inflate(parent, R.layout.adapter_flag, parent, false);
        // When inflation returns null, a missing root view is reported and no holder is returned.
        if (itemView != null) {
            MaterialTextView rootView = (MaterialTextView) itemView;
            TextItemBinding binding = new TextItemBinding(rootView, rootView, 2);
            return new FlagViewHolder(binding);
        }

        ErrorReporter.reportMissing("rootView");
        return null;
    }

    // The names the screens use for the same operations.

    public void selectFlag(Flag flag) {
        select(flag);
    }

    /** The position select last chose, or -1. */
    public int getPosition() {
        return this.selectedPosition;
    }
}
