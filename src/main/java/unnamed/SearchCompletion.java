/*
 * Sends a multi-site search's callbacks to the dialog only while that dialog still has its views
 * and still shows this keyword. A newer search changes the dialog's searchText, so callbacks from
 * older searches fall silent.
 */
package unnamed;

import com.tornerix.android.tv.bean.Result;

/**
 * The source search dialog's own search for a keyword (kind 1): each site's Result goes to the
 * dialog while it still shows that keyword; when every site has answered without a match, the
 * empty view is shown.
 */
public final class SearchCompletion implements SearchCallback {

    public final SiteSearchDialog dialog;
    public final String keyword;
    public final int kind;

    public SearchCompletion(SiteSearchDialog dialog, String keyword, int kind) {
        this.dialog = dialog;
        this.keyword = keyword;
        this.kind = kind;
    }

    /**
     * Both callbacks check this first. For example, a search started for "abc" stops reaching the
     * dialog once the user searches "abd".
     */
    private boolean current() {
        return dialog.binding != null && keyword != null && keyword.equals(dialog.searchText);
    }

    @Override
    public void onResult(Result result) {
        if (current()) dialog.handleResult(result);
    }

    @Override
    public void onFinish() {
        if (!current()) return;
        // If no result has been recorded by site, no site matched, so the results area is shown in
        // its empty state.
        if (dialog.resultsBySite.isEmpty()) {
            dialog.showResults();
            dialog.showEmpty();
        } else {
            // When there are matches, completion is left to the dialog's blockResultFocus.
            dialog.blockResultFocus();
        }
    }
}
