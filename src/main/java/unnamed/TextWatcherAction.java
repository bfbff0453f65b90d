/*
 * Debounces the match dialog's keyword field. After each edit it reschedules the dialog's own
 * searchTask and clearTask through App.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tornerix.android.tv.App;

/**
 * Watches the TMDB match dialog's keyword (kind 1): after typing pauses for 600 ms the keyword is
 * searched; an emptied keyword clears the candidates at once.
 */
public final class TextWatcherAction implements TextWatcher {

    private static final long DELAY = 600L;

    public final TmdbMatchDialog dialog;
    public final int kind;

    public TextWatcherAction(TmdbMatchDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both pending tasks are removed first, so only the last edit decides what runs. Typing
        // "ab" and then "abc" within 600 ms searches once, and emptying the field drops a pending
        // search.
        App.removeCallbacks(dialog.searchTask);
        App.removeCallbacks(dialog.clearTask);
        // Because of trim, a field holding only spaces counts as empty and clears at once, with no
        // search.
        if (TextUtils.isEmpty(s.toString().trim())) App.post(dialog.clearTask);
        else App.post(dialog.searchTask, DELAY);
    }
}
