/*
 * test returns true for a result to drop and false to keep; the target MultiHolder must carry a
 * SearchState in extra and a SearchPresenter in cache, or the casts throw ClassCastException.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.bean.Vod;

import java.util.function.Predicate;

/**
 * Tells which search results to drop, chosen by kind. Kind 10 (the detail page's auto-switch
 * search, target a MultiHolder of kind 14): a result is kept only if it is another source of the
 * searched title, so results from the current site or a site already tried, folders, and other
 * titles are dropped.
 */
public final class VodFilter implements Predicate {
    public final Object target;
    public final int kind;

    public VodFilter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean test(Object obj) {
        Vod vod = (Vod) obj;
        switch (this.kind) {
            default: {
                MultiHolder helper = (MultiHolder) this.target;
                SearchState state = (SearchState) helper.extra;
                SearchPresenter presenter = (SearchPresenter) helper.cache;
                String siteKey = vod.getSiteKey();
                if (vod.isFolder()) return true;
                if (TextUtils.equals(siteKey, presenter.getSiteKey())) return true;
                // A null site key skips the tried-set lookup and goes on to the name check.
                if (siteKey != null && state.triedKeys.contains(siteKey)) return true;
                // Whitespace and case are ignored: name "Big Fish " against keyword "bigfish"
                // matches, so the result is kept.
                return !TextUtils.equals(plain(vod.getName()), plain(state.keyword));
            }
        }
    }

    /**
     * Null becomes empty, so a nameless vod matches only an empty or null keyword.
     */
    private static String plain(String name) {
        return name == null ? "" : name.replaceAll("\\s+", "").toLowerCase();
    }
}
