/*
 * A Callable that runs one site's search and tags the result with that site's key. Several of
 * these can run side by side and their results can still be told apart.
 */
package unnamed;

import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;

import java.util.concurrent.Callable;

/**
 * A search of one site for a keyword, for a view model's execute.
 */
public final class SearchTask implements Callable<Result> {

    public final Site site;
    public final String keyword;
    public final boolean quick;
    public final String page;

    public SearchTask(Site site, String keyword, boolean quick, String page) {
        this.site = site;
        this.keyword = keyword;
        this.quick = quick;
        this.page = page;
    }

    @Override
    public Result call() throws Exception {
        // Any exception thrown by SiteApi.search leaves call unhandled and reaches whoever waits
        // on the task's Future.
        Result result = SiteApi.search(this.site, this.keyword, this.quick, this.page);
        // The site key is stamped on the result, so code merging results from many sites knows
        // where each came from.
        result.setSearchSiteKey(this.site.getKey());
        return result;
    }
}
