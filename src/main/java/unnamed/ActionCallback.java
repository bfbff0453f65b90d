/*
 * Runs one posted step of the TMDB match dialog, chosen by kind. A search reads the keyword,
 * fetches results on TaskRunner and posts them back through App.post. A static counter, bumped by
 * each search and by kind 7, lets show drop results that a later search or clear has overtaken.
 * After results are shown, kind 9 is posted to the grid, so focus is set once the new items are
 * laid out.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.leanback.widget.HorizontalGridView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.custom.CustomEditText;
import com.tornerix.android.tvy.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The TMDB match dialog's posted steps, by kind:
 * 6 searches TMDB for the keyword and shows the results as candidates;
 * 7 clears the candidates (the keyword was emptied);
 * 8 puts the focus on the search button once the dialog is shown;
 * 9 gives the laid-out candidates their focus handling.
 */
public final class ActionCallback implements Runnable {

    // Counts searches, so only the latest one's results are shown.
    private static final AtomicInteger generation = new AtomicInteger();

    public final TmdbMatchDialog dialog;
    public final int kind;

    public ActionCallback(TmdbMatchDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        DialogTmdbMatchBinding binding = dialog.binding;
        // A null binding means the dialog's views are gone, so the step does nothing.
        if (binding == null) return;
        switch (kind) {
            case 6: {
                String query = ((CustomEditText) binding.keyword).getText().toString().trim();
                if (TextUtils.isEmpty(query)) {
                    clear(binding);
                    return;
                }
                // Example: searching "a" and then "ab" takes numbers 1 and 2; if the results for
                // "a" arrive last, show sees 1 ≠ 2 and drops them.
                int current = generation.incrementAndGet();
                TaskRunner.execute(() -> {
                    List<TmdbResult> results = TmdbApi.searchResults(query);
                    App.post(() -> show(current, results));
                });
                return;
            }
            case 7:
                generation.incrementAndGet();
                clear(binding);
                return;
            case 8:
                ((AppCompatImageView) binding.searchBtn).requestFocus();
                return;
            // Kind 9, and any kind not listed, refreshes the focus.
            default:
                dialog.refreshFocus();
        }
    }

    private void clear(DialogTmdbMatchBinding binding) {
        dialog.candidateAdapter.clear();
        ((TextView) binding.resultCount).setText("");
        binding.empty.setVisibility(View.GONE);
    }

    private void show(int current, List<TmdbResult> results) {
        DialogTmdbMatchBinding binding = dialog.binding;
        // A newer search or a closed dialog makes these results stale.
        if (binding == null || current != generation.get()) return;
        dialog.candidateAdapter.setItems(results, null);
        ((TextView) binding.resultCount).setText(dialog.getString(R.string.home_tmdb_match_count, results.size()));
        binding.empty.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
        // Focus and scroll restart at the first candidate for each new list.
        dialog.focusedIndex = 0;
        ((HorizontalGridView) binding.candidate).scrollToPosition(0);
        ((HorizontalGridView) binding.candidate).post(new ActionCallback(dialog, 9));
    }
}
