/*
 * Search-screen button handler: kind 0 runs the search and any other kind starts the mic
 * listening.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.ui.activity.SearchActivityV2;

/** Clicks on the search screen's buttons, by kind: 0 the search icon searches, 1 the mic listens. */
public final class ViewClickHandler implements View.OnClickListener {

    public final SearchActivityV2 activity;
    public final int kind;

    public ViewClickHandler(SearchActivityV2 activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) activity.doSearch();
        else activity.binding.mic.listen();
    }
}
