/*
 * Shared static state for a single app-wide search across sites. Results are cached per keyword,
 * so a screen asking for a keyword that has run, or is running, can replay getResults and
 * subscribe through resultListeners and searchListeners instead of searching again. dispatchResult
 * fans each result out to that keyword's listeners. finish ends the run normally and runs the
 * waiters once. stop cancels the outstanding futures without running the waiters. saveState stores
 * search-screen snapshots under "siteKey@@vodId" for restoring later. Every collection is a
 * concurrent type, because site searches deliver from worker threads while screens read.
 */
package unnamed;

import com.tornerix.android.tv.bean.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.function.Consumer;

/**
 * The app-wide search across sites that the home, search and detail screens and the site-search
 * dialog share. One search runs at a time under a keyword; its results are kept per keyword so a
 * second screen asking for the same keyword can replay them and subscribe instead of searching
 * again. Saved search screens (SearchState snapshots) are kept under "siteKey@@vodId".
 * Some collections are reached under two names; those names hold the same object.
 */
public final class SearchGlobals {
    public static final String TAG = "SearchGlobals";

    // ---- the running search ----
    public static volatile String keyword = "";
    /**
     * The keyword of the running search. findKey matches against it while searching is set, and
     * finish uses it to pick which waiters to run.
     */
    public static volatile String activeKeyword = "";
    public static volatile String currentKey = "";
    /**
     * finish and stop always clear active, searching and running together.
     */
    public static volatile boolean active;
    public static volatile boolean searching;
    public static volatile boolean running;
    public static volatile int totalSites;
    public static volatile int finishedSites;
    public static volatile int totalCount;
    public static volatile int finishedCount;
    /** Site searches submitted and not yet done. */
    public static final List<Future<?>> tasks = new CopyOnWriteArrayList<>();

    // ---- results ----
    /** Results per keyword, in arrival order. */
    public static final Map<String, List> resultCache = new ConcurrentHashMap<>();
    /** Results of the current search, per site key. */
    public static final Map<String, Object> results = new ConcurrentHashMap<>();
    /** Result groups (a title found on several sites). */
    public static final Map<String, Object> groups = new ConcurrentHashMap<>();
    public static final Set<String> sites = ConcurrentHashMap.newKeySet();
    public static final Set<String> finished = ConcurrentHashMap.newKeySet();
    public static final Set<String> failedSites = ConcurrentHashMap.newKeySet();
    public static final Set<String> pending = ConcurrentHashMap.newKeySet();
    public static final List<String> keywords = new CopyOnWriteArrayList<>();
    public static final List<String> recentKeywords = new CopyOnWriteArrayList<>();
    /** Title the user searched for, by the name of the result picked. */
    public static final Map<String, String> aliases = new ConcurrentHashMap<>();

    // ---- listeners ----
    /** Told about every result of the running search. */
    public static final CopyOnWriteArrayList<Consumer> listeners = new CopyOnWriteArrayList<>();
    /** Per keyword: told about each result of that keyword's search. */
    public static final ConcurrentHashMap<String, List> resultListeners = new ConcurrentHashMap<>();
    /** Per keyword: run once that keyword's search has finished. */
    public static final ConcurrentHashMap<String, List> searchListeners = new ConcurrentHashMap<>();

    // ---- saved search screens ----
    public static final Map snapshots = new ConcurrentHashMap();

    private SearchGlobals() {
    }

    /** The key under which a search for keyword runs or ran, or null. */
    public static String findKey(String keyword) {
        // The cached keyword wins first, then the running one. For example, "abc" still running
        // and not yet cached gives "abc", while "abc" after stop with nothing cached gives null.
        if (keyword == null) return null;
        if (resultCache.containsKey(keyword)) return keyword;
        if (searching && keyword.equals(activeKeyword)) return keyword;
        return null;
    }

    /** A copy of the results found so far for key. */
    public static List<Result> getResults(String key) {
        List list = key == null ? null : resultCache.get(key);
        // A fresh list, so the caller can iterate it while workers keep appending to the cached
        // one.
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    /** Hands one result of keyword's search to that keyword's listeners. */
    public static void dispatchResult(String keyword, Result result) {
        // A keyword with no subscribers returns at once.
        List list = resultListeners.get(keyword);
        if (list == null) return;
        for (Object listener : list) {
            // ResultListener is tested before Consumer, so an object that is both only gets
            // onResult; entries of any other type are skipped.
            if (listener instanceof ResultListener) ((ResultListener) listener).onResult(result);
            else if (listener instanceof Consumer) ((Consumer) listener).accept(result);
        }
    }

    /** Ends the running search and runs what waited for it. */
    public static void finish() {
        // The key is read before the flags are cleared. resultCache and resultListeners are left
        // as they are, so later screens can still replay this keyword.
        String key = activeKeyword;
        searching = false;
        active = false;
        running = false;
        // remove rather than get, so each waiter runs exactly once; a second finish for the same
        // key finds nothing.
        List list = key == null ? null : searchListeners.remove(key);
        if (list == null) return;
        for (Object listener : list) {
            // The waiters run on whatever thread calls finish; entries that are not Runnable are
            // ignored.
            if (listener instanceof Runnable) ((Runnable) listener).run();
        }
    }

    /** Cancels the site searches still running. */
    public static void stop() {
        // cancel(true) interrupts searches already running. Unlike finish, this never runs the
        // searchListeners waiting on the keyword.
        for (Future<?> task : tasks) task.cancel(true);
        tasks.clear();
        searching = false;
        active = false;
        running = false;
    }

    /** Saves a search screen so it can be restored when the user comes back from vodId. */
    public static void saveState(String siteKey, String vodId, List sites, Map results, String currentSiteKey, List vods, List folderStack, String folderVodId, String folderSiteKey, int firstPosition, int firstOffset, boolean atEnd, Set respondedSites) {
        // Without a site key and a vod id there is no key to store under, so nothing is saved.
        if (siteKey == null || vodId == null) return;
        // sites and vods are copied into new lists, but results, folderStack and respondedSites
        // are stored as given, so later changes to those objects show in the snapshot.
        SearchState state = new SearchState(new ArrayList(sites), results, currentSiteKey, vodId, new ArrayList(vods), folderStack, folderVodId, folderSiteKey, firstPosition, firstOffset, atEnd, respondedSites);
        // For example, siteKey "a" and vodId "12" give the key "a@@12"; saving again for the same
        // pair replaces the earlier snapshot.
        snapshots.put(siteKey + "@@" + vodId, state);
    }
}
