/*
 * Feeds results from a shared search into the dialog that subscribed to it. Unlike
 * SearchCompletion, it does not compare keywords, so every result that reaches this subscriber
 * goes to the dialog.
 */
package unnamed;

import com.tornerix.android.tv.bean.Result;

import java.util.function.Consumer;

/**
 * Takes the results of a shared search (SearchGlobals) for the source search dialog that
 * subscribed to it: kind 0 after a restored snapshot, kind 1 while the dialog shows the search
 * as loading. Results that arrive after the dialog's views are gone are dropped.
 */
public final class SearchResultConsumer implements Consumer<Result> {

    public final SiteSearchDialog dialog;
    public final int kind;

    public SearchResultConsumer(SiteSearchDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void accept(Result result) {
        // A null binding means the dialog's views are gone, so handleResult is not called.
        if (dialog.binding == null) return;
        dialog.handleResult(result);
    }
}
