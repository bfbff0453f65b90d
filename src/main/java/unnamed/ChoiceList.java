/*
 * Built from two parallel arrays: texts gives the row labels and values the matching speeds.
 * getItemCount counts texts while updateSelectedIndex scans values, so both must have the same
 * length. updateSelectedIndex decides which row binds as selected and which label getSelectedText
 * returns, and each bound row gets a fresh ItemClickListener carrying its position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * The playback speed list of a player control view's settings popup: one row per speed, the
 * current one selected. A click (ItemClickListener kind 1) applies the speed through the owner
 * and closes the popup.
 */
public final class ChoiceList extends RecyclerView.Adapter<ChoiceList.Holder> {
    public final ViewHolderHelper owner;
    public final String[] texts;
    public final float[] values;
    /**
     * Index into both arrays; it starts at 0, so the first row counts as selected until
     * updateSelectedIndex runs.
     */
    public int selectedIndex;

    public ChoiceList(ViewHolderHelper owner, String[] texts, float[] values) {
        this.owner = owner;
        this.texts = texts;
        this.values = values;
    }

    /** Selects the listed speed closest to speed. */
    public void updateSelectedIndex(float speed) {
        int closest = 0;
        float closestDiff = Float.MAX_VALUE;
        for (int i = 0; i < this.values.length; i++) {
            float diff = Math.abs(speed - this.values[i]);
            // Strict less-than keeps the earlier index on a tie: with values 0.5 and 1.5, speed
            // 1.0 gives both a difference of 0.5, so index 0 is selected.
            if (diff < closestDiff) {
                closest = i;
                closestDiff = diff;
            }
        }
        this.selectedIndex = closest;
    }

    public String getSelectedText() {
        return this.texts[this.selectedIndex];
    }

    @Override
    public int getItemCount() {
        return this.texts.length;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        MaterialTextView text = new MaterialTextView(parent.getContext());
        // Focusable so the rows can take key focus.
        text.setFocusable(true);
        // 12 dp on the sides, half of that on top and bottom.
        int padding = DisplayUtil.dp2px(12);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(this.texts[position]);
        holder.text.setSelected(position == this.selectedIndex);
        // The listener is recreated on every bind so a recycled row reports its new position.
        holder.text.setOnClickListener(new ItemClickListener(this, position, 1));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final MaterialTextView text;

        public Holder(View view) {
            super(view);
            this.text = (MaterialTextView) view;
        }
    }
}
