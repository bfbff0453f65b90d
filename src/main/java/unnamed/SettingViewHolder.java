/*
 * Finds the row's two texts and its icon once in the constructor, so binding only sets their
 * content. The click listener is attached there too, so each row view gets exactly one listener
 * however often it is rebound.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tvy.R;

/** A row of the settings popup's main list; a click opens the row's own list. */
public final class SettingViewHolder extends RecyclerView.ViewHolder {

    public final ViewHolderHelper owner;
    public final TextView mainText;
    public final TextView subText;
    public final ImageView icon;

    public SettingViewHolder(ViewHolderHelper owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.mainText = itemView.findViewById(R.id.exo_main_text);
        this.subText = itemView.findViewById(R.id.exo_sub_text);
        this.icon = itemView.findViewById(R.id.exo_icon);
        itemView.setOnClickListener(new ActionClickListener(this, 8));
    }
}
