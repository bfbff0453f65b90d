/*
 * A RecyclerView holder that finds a settings row's text view and check view once, when the holder
 * is made. Binding code then reuses them instead of searching the row each time.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tvy.R;

/** A row of a settings popup's sub-list: its text and the check shown on the selected row. */
public final class SubSettingHolder extends RecyclerView.ViewHolder {

    public final TextView text;
    public final View check;

    public SubSettingHolder(View itemView) {
        super(itemView);
        // findViewById returns null when the inflated row lacks exo_text or exo_check, and the
        // matching field is then null.
        this.text = itemView.findViewById(R.id.exo_text);
        this.check = itemView.findViewById(R.id.exo_check);
    }
}
