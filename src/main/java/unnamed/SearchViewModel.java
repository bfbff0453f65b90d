/*
 * Starts the search screen's background requests and hands their Results to one LiveValue: a
 * keyword search across many sites, or the listing of one site's folder.
 */
package unnamed;

import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;

import java.util.HashMap;
import java.util.List;

// The search screen's requests; BaseViewModel carries them.
public class SearchViewModel extends BaseViewModel {

    // The source search dialog's name for search: each site's Result, and a folder's listing.
    public final LiveValue<Result> results = search;

    // Searches every site at once; each Result is posted to results, and the callback's onFinish
    // runs on the main thread when all have answered. SiteSearchViewModel also hands each Result
    // to the callback.
    public void search(List<Site> sites, String keyword, boolean quick, SearchCallback callback) {
        // A null callback becomes a null finish action; otherwise only its onFinish is passed on,
        // bound to this callback object.
        searchContent(sites, keyword, quick, callback == null ? null : callback::onFinish);
    }

    // Lists a folder (a vod that stands for a category) of the site; its Result goes to results.
    public void loadFolder(String key, String tid, String page, HashMap<String, String> filters) {
        Site site = SiteRegistry.shared.getSite(key);
        execute(TaskType.SEARCH, results, () -> {
            // Runs inside the task given to execute, after the site was looked up on the calling
            // thread; tid and key are written onto the Result so a reader of results can tell
            // which site and folder it lists.
            Result folder = SiteApi.category(site, tid, page, true, filters);
            folder.setTypeId(tid);
            folder.setSearchSiteKey(key);
            return folder;
        });
    }
}
