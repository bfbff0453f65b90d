/*
 * Searches many sites at once, with one executor task per site, and hands each answer through
 * App.post to onSearchResult. All state lives in SearchGlobals: the active keyword, a finished
 * counter set against the number of sites, the keyed result cache and the listeners. Results and
 * the finish are therefore seen by every subscriber, not only by the caller's callback. onFinish
 * fires when the count of answers reaches the number of sites, or at once when there are no sites.
 */
package unnamed;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;

import java.util.List;
import java.util.function.Consumer;

/**
 * The source search dialog's search, kept by the activity so it outlives the dialog. It runs as
 * the app's shared search (SearchGlobals): its results are kept under the keyword, so a dialog
 * opened again for the same keyword replays them and subscribes to the rest instead of searching
 * again.
 */
public class SiteSearchViewModel extends SearchViewModel {

    @Override
    public void search(List<Site> sites, String keyword, boolean quick, SearchCallback callback) {
        // One shared search at a time: a new keyword replaces the running one.
        SearchGlobals.stop();
        // onSearchResult checks answers against activeKeyword and searching, so late answers of a
        // replaced search are dropped.
        SearchGlobals.activeKeyword = keyword;
        SearchGlobals.currentKey = keyword;
        SearchGlobals.keyword = keyword;
        SearchGlobals.searching = true;
        SearchGlobals.running = true;
        SearchGlobals.active = true;
        // Failed searches are turned into empty answers below, so every site adds one to
        // finishedCount and the total can be reached.
        SearchGlobals.totalCount = sites.size();
        SearchGlobals.finishedCount = 0;
        // Any earlier cache entry for this keyword is replaced before results arrive.
        SearchGlobals.resultCache.put(keyword, (List) new ListFactory(28).apply(keyword));
        if (sites.isEmpty()) {
            SearchGlobals.finish();
            if (callback != null) callback.onFinish();
            return;
        }
        for (Site site : sites) {
            SearchGlobals.tasks.add(TaskRunner.executor.submit(() -> {
                Result result;
                try {
                    // Each site is asked for page 1 only.
                    result = new SearchTask(site, keyword, quick, "1").call();
                } catch (Exception e) {
                    // A failed site still answers, with nothing, so the search can end.
                    result = Result.empty();
                    result.setSearchSiteKey(site.getKey());
                }
                Result answer = result;
                App.post(() -> onSearchResult(keyword, answer, callback));
            }));
        }
    }

    private static void onSearchResult(String keyword, Result result, SearchCallback callback) {
        // A newer search replaced this one.
        if (!keyword.equals(SearchGlobals.activeKeyword) || !SearchGlobals.searching) return;
        // Empty answers are neither cached nor broadcast, but they still reach the callback and
        // still count towards the finish.
        if (!result.getList().isEmpty()) {
            ((List) SearchGlobals.resultCache.computeIfAbsent(keyword, new ListFactory(28))).add(result);
            for (Consumer consumer : SearchGlobals.listeners) consumer.accept(result);
            SearchGlobals.dispatchResult(keyword, result);
        }
        if (callback != null) callback.onResult(result);
        SearchGlobals.finishedCount++;
        // With 3 sites, the third answer, failed or not, raises finishedCount to 3 and ends the
        // search.
        if (SearchGlobals.finishedCount >= SearchGlobals.totalCount) {
            SearchGlobals.finish();
            if (callback != null) callback.onFinish();
        }
    }
}
