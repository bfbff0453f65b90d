/*
 * Runs the screens' site requests off the main thread and posts each Result to the LiveValue a
 * screen watches. Home, category and detail requests go through the Loader under a task kind with
 * a shared time limit. Searches fan out over a pool of four threads, one task per site. A search
 * id, raised by stopSearch, marks which search is current, so results of a stopped search are
 * dropped when they reach the main thread.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Site;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The screens' requests of the sites: each kind of request replaces the one of its kind still
 * running, and its Result (empty on failure or timeout) is posted to the value the screen observes.
 */
public class BaseViewModel extends ViewModel {

    /**
     * How long each Loader task may run; every execute call passes it.
     */
    private static final long TIMEOUT = 15000L;

    public final Loader tasks = new Loader(TaskType.class);
    public final LiveValue<Result> result = new LiveValue<>();
    public final LiveValue<Result> search = new LiveValue<>();
    public final LiveValue<Result> player = new LiveValue<>();
    public final LiveValue<Result> action = new LiveValue<>();
    /**
     * At most four sites are searched at once; the rest wait in the pool's queue.
     */
    private final ExecutorService searchExecutor = Executors.newFixedThreadPool(4);
    /**
     * The futures of the current search, guarded by their own lock so that stopSearch can cancel
     * them while a new search adds more.
     */
    private final java.util.List<Future<?>> searches = new java.util.ArrayList<>();
    /**
     * Raised by every stopSearch; a search task posts only while the id it captured still matches.
     */
    private final AtomicInteger searchId = new AtomicInteger();

    public void execute(TaskType type, LiveValue<Result> target, Callable<Result> task) {
        // The value is cast to Result; a failure posts Result.empty() to the same target instead.
        tasks.execute(type, TIMEOUT, task, value -> target.setValue((Result) value), error -> target.setValue(Result.empty()));
    }

    // The home site's categories and recommended videos.
    public void homeContent() {
        // The site is read now, on the calling thread, so the task uses the home site of the
        // moment of the call even if it changes before the task runs.
        Site site = SiteRegistry.shared.getHome();
        // The home result keeps no type id: the home screens tell it from a category page by that.
        execute(TaskType.RESULT, result, () -> SiteApi.home(site));
    }

    public void loadCategory(String key, String tid, String page, HashMap<String, String> filters) {
        Site site = SiteRegistry.shared.getSite(key);
        // Shares the RESULT kind with homeContent, so a category load replaces a home load still
        // running; both post to result.
        execute(TaskType.RESULT, result, () -> {
            Result category = SiteApi.category(site, tid, page, true, filters);
            category.setTypeId(tid);
            // True only when some filter was given; an empty map gives an unfiltered request.
            category.setFilteredRequest(!filters.isEmpty());
            return category;
        });
    }

    public void loadDetail(String key, String id) {
        // Pushed items have no registry site; their detail is fetched by id alone.
        if (SiteApi.PUSH.equals(key)) {
            execute(TaskType.DETAIL, result, () -> SiteApi.pushDetail(id));
            return;
        }
        Site site = SiteRegistry.shared.getSite(key);
        execute(TaskType.DETAIL, result, () -> SiteApi.detail(site, id));
    }

    // Searches every site at once; each site's Result is posted to search, and done runs when all have answered.
    public void searchContent(List<Site> sites, String keyword, boolean quick, Runnable done) {
        // Stopping first raises the id, so late results of the previous search are dropped.
        stopSearch();
        // Counts the sites not yet finished; failed sites count down too, so done still runs when
        // some sites fail.
        AtomicInteger left = new AtomicInteger(sites.size());
        synchronized (searches) {
            // Read under the lock, after stopSearch's increment, so every task of this search
            // carries the same id.
            int id = searchId.get();
            for (Site site : sites) {
                searches.add(searchExecutor.submit(() -> {
                    try {
                        Result value = new SearchTask(site, keyword, quick, "1").call();
                        // The id is checked again on the main thread, because a stop may come
                        // between the task's end and this post.
                        App.post(() -> {
                            if (id == searchId.get()) search.setValue(value);
                        });
                    } catch (Exception ignored) {
                        // A site that fails or times out is left out of the results.
                    }
                    // Only the task that brings the count to zero posts done; with three sites,
                    // that is whichever finishes third.
                    if (left.decrementAndGet() == 0 && done != null) App.post(() -> {
                        if (id == searchId.get()) done.run();
                    });
                }));
            }
        }
    }

    public void searchContent(List<Site> sites, String keyword, boolean quick) {
        searchContent(sites, keyword, quick, null);
    }

    public void stopSearch() {
        synchronized (searches) {
            searchId.incrementAndGet();
            // cancel(true) interrupts running tasks; a task that finishes anyway still meets the
            // raised id when its post runs.
            for (Future<?> future : searches) future.cancel(true);
            searches.clear();
        }
    }

    // Drops the requests still running; their results are not posted.
    public void clear() {
        tasks.cancelAll();
        stopSearch();
    }

    @Override
    protected void onCleared() {
        tasks.cancelAll();
        stopSearch();
        // After shutdownNow the pool takes no new tasks, so no search can start once the model is
        // cleared.
        searchExecutor.shutdownNow();
    }
}
