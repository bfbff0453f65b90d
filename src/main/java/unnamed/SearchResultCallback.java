/*
 * Adapts a SearchResultHandler to a Consumer of danmaku, so code that produces Consumers can hand
 * found danmaku to the handler.
 */
package unnamed;

import com.tornerix.android.tv.bean.Danmaku;

import java.util.function.Consumer;

/**
 * Hands a search result on, by kind: 2 gives the danmaku found to its handler.
 */
public final class SearchResultCallback implements Consumer<Danmaku> {

    public final SearchResultHandler handler;
    public final int kind;

    public SearchResultCallback(SearchResultHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void accept(Danmaku danmaku) {
        // Every danmaku is forwarded whatever the kind, and a null handler would throw here.
        this.handler.onSearchResult(danmaku);
    }
}
