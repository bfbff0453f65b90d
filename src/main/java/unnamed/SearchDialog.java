/*
 * Builds the dialog from the dialog_search layout, with a keyword input and a wrapping list of
 * recent keywords. Typed keywords (on the search or done key) and the adapter's clicks both end in
 * onKeyword, which passes a non-empty keyword to listener and dismisses. bindListeners
 * dereferences input, so it depends on onCreateDialog having assigned it first. adapter and
 * listener must be set before the dialog is built or used, because nothing here creates them.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.custom.CustomEditText;
import com.tornerix.android.tvy.R;
import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * The search screen's search dialog (Menu): a keyword typed with the device's keyboard, or one of
 * the recent keywords (adapter), is handed to listener to be searched, and the dialog closes.
 * The adapter's clicks come back through onKeyword.
 */
public final class SearchDialog extends BaseDialogFragment {

    public SearchInputListener listener;
    public RecordAdapter adapter;
    public CustomEditText input;

    @Override
    public DialogBuilder onCreateDialog() {
        DialogBuilder builder = createBuilder();
        View view = getLayoutInflater().inflate(R.layout.dialog_search, null, false);
        input = view.findViewById(R.id.input);
        RecyclerView records = view.findViewById(R.id.recordList);
        // If either view is missing, its resource name is reported through ErrorReporter and no
        // dialog is built (null is returned).
        if (input == null || records == null) {
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(input == null ? R.id.input : R.id.recordList)));
            return null;
        }
        // FlexboxLayoutManager places the keyword chips in rows that wrap, instead of a single
        // scrolling column.
        records.setLayoutManager(new FlexboxLayoutManager(view.getContext()));
        // The adapter is attached only here, so one set after the dialog is created never reaches
        // the list.
        if (adapter != null) records.setAdapter(adapter);
        return builder.setView((LinearLayout) view);
    }

    @Override
    public void bindListeners() {
        input.setOnEditorActionListener((view, actionId, event) -> {
            // Only the search and done actions are consumed; returning false leaves every other
            // action to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false;
            // Trimming makes whitespace-only input empty, so onKeyword ignores it and the dialog
            // stays open.
            onKeyword(view.getText().toString().trim());
            return true;
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        setWidthRatio(0.5f);
    }

    /** A keyword picked or typed: an empty one is ignored. */
    public void onKeyword(String keyword) {
        if (keyword == null || keyword.isEmpty()) return;
        // The dialog is dismissed even when no listener is set; the keyword is then simply
        // dropped.
        if (listener != null) listener.onSearchSubmitted(keyword);
        dismissInternal(true, false);
    }
}
