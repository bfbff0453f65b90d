/*
 * Binds suggestion strings to rows of a leanback list; each row shows one string and, when
 * clicked, hands it back to the owning dialog.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import com.tornerix.android.tvy.R;
import com.google.android.material.textview.MaterialTextView;

public final class SuggestionPresenter extends Presenter {

    public final TmdbMatchDialog owner;

    public SuggestionPresenter(TmdbMatchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        String text = (String) item;
        MaterialTextView view = viewHolder.view.findViewById(R.id.text);
        view.setText(text);
        // The listener captures this item's text, so a rebound row reports its new string.
        viewHolder.view.setOnClickListener(v -> owner.accept(text));
        ThemeDrawables.setViewDrawables(view, R.drawable.selector_item_round, 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Rows are inflated from the suggestion layout without being attached to the parent here.
        return new ViewHolder(StringUtil.inflate(parent, R.layout.adapter_tmdb_suggestion, parent, false));
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
