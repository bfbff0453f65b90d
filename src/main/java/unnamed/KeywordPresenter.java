/*
 * Binds each keyword string to a TextView chip and routes a click on it through ClickDispatcher,
 * which gets this presenter and the keyword.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.tornerix.android.tvy.R;

/**
 * The source search dialog's keyword chips: other forms of the name to search for. The chip of
 * the keyword being searched is shown selected; a click searches the chip's keyword.
 */
public final class KeywordPresenter extends Presenter {

    public final SiteSearchDialog dialog;

    public KeywordPresenter(SiteSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The layout's root must be a TextView, because binding casts holder.view to one. It is
        // inflated unattached so that the row can add it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_source_keyword, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Object item) {
        String keyword = (String) item;
        TextView text = (TextView) holder.view;
        text.setText(keyword);
        // equals is called on the keyword, so a null searchText simply leaves every chip
        // unselected.
        text.setSelected(keyword.equals(dialog.searchText));
        holder.view.setOnClickListener(new ClickDispatcher(this, keyword, 26));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder holder) {
        // Clearing the listener on unbind stops a recycled chip from firing for its old keyword.
        holder.view.setOnClickListener((View.OnClickListener) null);
    }
}
