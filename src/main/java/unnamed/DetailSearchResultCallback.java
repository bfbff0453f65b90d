/*
 * Routes an accepted value by kind; only kind 16 acts, casting target to DetailController and
 * value to Result.
 */
package unnamed;

import com.tornerix.android.tv.bean.Result;

import java.util.function.Consumer;

/**
 * Hands a value to its target, by kind. 16: a page of vods found by the change-source search,
 * as a Result, goes to the DetailController that runs that search.
 */
public final class DetailSearchResultCallback implements Consumer<Object> {

    public final Object target;
    public final int kind;

    public DetailSearchResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Other kinds do nothing. For kind 16, a target or value of another type throws
        // ClassCastException.
        if (kind == 16) ((DetailController) target).onSearchResult((Result) value);
    }
}
