/*
 * Runs one of several small background jobs chosen by the integer id given at construction. The
 * jobs are: posting a configuration-changed event, gating and queueing a network warmup, exiting
 * the process, priming DNS and connections, trimming the poster cache, rewriting cached image URLs
 * to the current image base, and draining a pending-request slot. Id 1 checks TmdbApi.ready and
 * the warmup setting, sets the flag, then queues id 4 on TaskRunner.executor. Ids 5, 6 and 9, and
 * any unmatched id, run the same cache trim.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public final class BackgroundTask implements Runnable {
    /**
     * Fixed at construction; ids 0 to 9 select a case, and any other value falls to the default
     * cache trim.
     */
    public final int taskId;

    public BackgroundTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                EventBus.getDefault().post(new ConfigurationChangedEvent());
                break;
            }
            case 1: {
                // Once the flag is set, later id-1 runs return here without queueing another
                // warmup.
                if (TmdbApi.ready) {
                    return;
                }
                if (!Settings2.isWarmupEnabled()) {
                    return;
                }
                // The flag is set before id 4 is queued, so the check above stops repeat
                // submissions.
                TmdbApi.ready = true;
                TaskRunner.executor.execute(new BackgroundTask(4));
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                // Terminates the JVM with status 0, so the break below is never reached.
                System.exit(0);
                break;
            }
            case 4: {
                // resolve hosts and open a connection ahead of the first real request
                String imageHostname = null;
                // imageHostname stays null when the base URL is empty or HttpUrl.get throws on it,
                // which later skips the image-host warmup.
                if (!TextUtils.isEmpty(Settings2.getImageBaseUrl())) {
                    try {
                        imageHostname = HttpUrl.get(Settings2.getImageBaseUrl()).host();
                    } catch (Exception e) {}
                }
                try {
                    // Lookups only prime the resolver and their results are discarded; any
                    // failure, including an unparsable API URL, is swallowed so the connection
                    // attempt still runs.
                    DnsResolver.getDns().lookup(HttpUrl.get(Settings2.getApiBaseUrl()).host());
                    if (imageHostname != null) {
                        DnsResolver.getDns().lookup(imageHostname);
                    }
                } catch (Exception e) {}
                try {
                    // A HEAD request through the short-timeout client opens a connection to the
                    // API host; closing the response releases it.
                    Request request = new Request.Builder()
                        .url(Settings2.getApiBaseUrl() + "/configuration?api_key=" + Settings2.getApiKey())
                        .head().build();
                    TmdbApi.shortTimeoutClient.newCall(request).execute().close();
                } catch (Exception e) {}
                if (!TextUtils.isEmpty(Settings2.getImageBaseUrl())) {
                    String warmupImageUrl = Settings2.getImageBaseUrl();
                    ConcurrentHashMap activeCalls = PosterCache.activeCalls;
                    // Only an http or https image URL is warmed: its host is the one parsed above.
                    if (imageHostname != null) {
                        // ensure clients are initialized
                        PosterCache.initClients();
                        // The image warmup runs as its own executor task, so this case finishes
                        // without waiting for it.
                        TaskRunner.executor.execute(new HostWarmupTask(imageHostname, warmupImageUrl, 0));
                    }
                }
                break;
            }
            case 5: {
                // The setting is in megabytes: a value of 200 gives 200 × 1048576 = 209715200
                // bytes, computed as long to avoid int overflow.
                PosterCache.maybeCleanup(Settings2.getPosterCacheSize() * 1048576L);
                break;
            }
            case 6: {
                PosterCache.maybeCleanup(Settings2.getPosterCacheSize() * 1048576L);
                break;
            }
            case 7: {
                String backdropPrefix = Settings2.getImageBaseUrl();
                // Full-size images use the same base with /w500 swapped for /w1920; if the base
                // has no /w500, both prefixes are identical.
                String largePrefix = Settings2.getImageBaseUrl().replace("/w500", "/w1920");
                Map<String, String[]> cache = TmdbCache.posterCache;
                boolean changed = false;
                for (Map.Entry<String, String[]> entry : cache.entrySet()) {
                    String[] urls = entry.getValue();
                    // Entries shorter than eight slots are skipped because slot 7 is read below.
                    if (urls == null || urls.length < 8) {
                        continue;
                    }
                    // A null result is taken to mean that slot needs no rewrite; the slot is only
                    // replaced when a non-null URL comes back.
                    String backdrop = TmdbCache.replaceImageHost(urls[0], backdropPrefix);
                    String large = TmdbCache.replaceImageHost(urls[1], largePrefix);
                    String byteSize = TmdbCache.replaceImageHost(urls[7], backdropPrefix);
                    if (backdrop != null || large != null || byteSize != null) {
                        // Edits go to a copy that replaces the map entry, so the previously stored
                        // array is left untouched.
                        String[] clone = urls.clone();
                        if (backdrop != null) clone[0] = backdrop;
                        if (large != null) clone[1] = large;
                        if (byteSize != null) clone[7] = byteSize;
                        cache.put(entry.getKey(), clone);
                        changed = true;
                    }
                }
                // Saved once after the loop, and only if at least one entry was replaced.
                if (changed) {
                    TmdbCache.savePosterCache();
                }
                break;
            }
            case 8: {
                while (true) {
                    // getAndSet(null) takes and clears the slot in one step; looping also runs a
                    // task stored while the previous one ran, and stops when the slot is empty.
                    Runnable task = TmdbCache.pendingRequest.getAndSet(null);
                    if (task != null) {
                        task.run();
                    } else {
                        break;
                    }
                }
                break;
            }
            case 9: {
                long maxSize = Settings2.getPosterCacheSize() * 1048576L;
                PosterCache.maybeCleanup(maxSize);
                break;
            }
            default: {
                PosterCache.maybeCleanup(Settings2.getPosterCacheSize() * 1048576L);
                break;
            }
        }
    }
}
