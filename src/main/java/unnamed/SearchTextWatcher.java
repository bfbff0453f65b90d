/*
 * Text watcher for SearchActivityV2 whose mode picks the callback that acts. Mode 0 loads
 * suggestions after each text change, and mode 1 forwards submitted non-empty queries to the
 * activity. For a given mode, the other callback does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Editable;

import com.tornerix.android.tv.ui.activity.SearchActivityV2;
import com.tornerix.android.tv.ui.custom.CustomSearchView;

// 简化的 TextWatcher 实现
public final class SearchTextWatcher extends TextWatcherAdapter {

    public final int mode;
    public final SearchActivityV2 activity;

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                String query = s.toString();
                Bitmap hero = SearchActivityV2.pendingHeroBitmap;
                activity.loadSuggestions(query);
                break;
        }
    }

    @Override
    public void onSearchSubmitted(String query) {
        switch (mode) {
            case 1:
                // Empty queries are not submitted, but focus still returns to the search view.
                if (!query.isEmpty()) {
                    Bitmap hero = SearchActivityV2.pendingHeroBitmap;
                    activity.onSearchSubmitted(query);
                }
                // 确保焦点回到搜索视图
                ((CustomSearchView) activity.binding.searchView).requestFocus();
                break;
        }
    }

    public SearchTextWatcher(SearchActivityV2 activity, int extraMode) {
        super();
        this.mode = extraMode;
        this.activity = activity;
    }
}
