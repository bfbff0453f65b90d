/*
 * One call that receives a danmaku found by a search.
 */
package unnamed;

import com.tornerix.android.tv.bean.Danmaku;

/**
 * Takes the danmaku found by a search.
 */
public interface SearchResultHandler {
    void onSearchResult(Danmaku danmaku);
}
