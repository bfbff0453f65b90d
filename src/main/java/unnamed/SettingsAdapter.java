/*
 * Binds three parallel arrays by position into rows inflated from one settings layout, and hides a
 * row's value line or icon whenever its entry is null. mainTexts alone fixes the row count, so
 * icons must be at least as long. subTexts is created here, and the code that holds the adapter
 * fills it in before rows are bound or rebound.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tvy.R;

/**
 * The main list of a player control view's settings popup: one row per setting with its name,
 * current value (subTexts) and icon; a row click (ActionClickListener kind 8) opens its list.
 */
public final class SettingsAdapter extends RecyclerView.Adapter<SettingViewHolder> {

    public final ViewHolderHelper owner;
    public final String[] mainTexts;
    public final String[] subTexts;
    public final Drawable[] icons;

    public SettingsAdapter(ViewHolderHelper owner, String[] mainTexts, Drawable[] icons) {
        this.owner = owner;
        this.mainTexts = mainTexts;
        // Starts all null, so every value line stays hidden until a caller writes an entry and the
        // row is bound again.
        this.subTexts = new String[mainTexts.length];
        this.icons = icons;
    }

    @Override
    public int getItemCount() {
        return mainTexts.length;
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        return new SettingViewHolder(owner, LayoutInflater.from(parent.getContext()).inflate(R.layout.exo_styled_settings_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        holder.mainText.setText(mainTexts[position]);
        if (subTexts[position] == null) {
            holder.subText.setVisibility(android.view.View.GONE);
        } else {
            holder.subText.setText(subTexts[position]);
            holder.subText.setVisibility(android.view.View.VISIBLE);
        }
        if (icons[position] == null) {
            holder.icon.setVisibility(android.view.View.GONE);
        } else {
            holder.icon.setImageDrawable(icons[position]);
            holder.icon.setVisibility(android.view.View.VISIBLE);
        }
    }
}
