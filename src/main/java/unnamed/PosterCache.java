package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.catvod.crawler.SpiderDebug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads poster images into an on-disk cache, one request per URL and folder.
 * <p>
 * On-screen requests use a dedicated client; all other requests share a larger
 * connection pool. The body is written to a {@code .tmp} file first and renamed
 * onto the target once it is complete.
 */
public abstract class PosterCache {

	// Request keys grouped by list position, see cancelRange.
	public static final ConcurrentHashMap<Integer, Set<String>> keysByGroup = new ConcurrentHashMap<>();

	public static final String HOME = "home";
	public static final String FAVORITES = "favorites";
	// Whether each in-flight request was started on the fast client.
	public static final ConcurrentHashMap<String, Boolean> fastFlags = new ConcurrentHashMap<>();
	public static final Object lock = new Object();

	// Bytes written so far per request key; tryResume compares them with totalBytes.
	public static final ConcurrentHashMap<String, Long> loadedBytes = new ConcurrentHashMap<>();
	// Total size per request key, when known, alongside {@link #loadedBytes}.
	public static final ConcurrentHashMap<String, Long> totalBytes = new ConcurrentHashMap<>();

	/**
	 * In-flight calls per request key.
	 */
	public static final ConcurrentHashMap<String, Call> activeCalls = new ConcurrentHashMap<>();

	// Keys that currently have a request in flight.
	public static final ConcurrentHashMap.KeySetView<String, Boolean> pendingKeys = ConcurrentHashMap.newKeySet();

	// Further callbacks waiting for a key's request to finish.
	public static final ConcurrentHashMap<String, List<Runnable>> pendingCallbacks = new ConcurrentHashMap<>();

	// Calls that tryResume cancelled and re-issued; their callbacks go to the new request.
	public static final Set<Call> replacedCalls = ConcurrentHashMap.newKeySet();


	// Two OkHttp clients each with their own connection pool.
	// fastClient serves on-screen requests, bulkClient all others.
	public static OkHttpClient fastClient;
	public static OkHttpClient bulkClient;

	// Cache directory per folder name.
	public static final ConcurrentHashMap<String, File> dirs = new ConcurrentHashMap<>();
	// Cached existence results per "url@folder" key, so repeated lookups skip the disk.
	public static final ConcurrentHashMap<String, Boolean> existsFlags = new ConcurrentHashMap<>();
	// Time of the last cleanup run, see maybeCleanup.
	public static final AtomicLong lastCleanup = new AtomicLong(0);

	/**
	 * Downloads a poster into the given folder unless it is already cached.
	 *
	 * @param strUrl   poster URL — must contain {@code "/p/"} for the
	 *                 disk path mapping to work.
	 * @param strPath  sub-folder (e.g. {@link #HOME}, {@link #FAVORITES}).
	 * @param position list position used to group requests for {@link #cancelRange};
	 *                 -1 when the poster is not part of a list.
	 * @param onScreen whether the request goes to the fast client.
	 * @param callback run once the poster is on disk, or right away when it
	 *                 already was.
	 */
	public static void requestPoster(String strUrl, String strPath, int position, boolean onScreen, Runnable callback) {
		// Favorites is checked first, so a poster already stored there satisfies a request for any
		// folder without a download.
		if (isCached(strUrl, FAVORITES)) {
			fileName(strUrl);
			if (callback != null) callback.run();
			return;
		}
		if (isCached(strUrl, strPath)) {
			fileName(strUrl);

			if (callback != null) callback.run();
			return;
		}
		// A poster already downloaded into home is moved into favorites instead of fetched again.
		if (FAVORITES.equals(strPath)) {
			File homeFile = findCachedFile(strUrl, HOME);
			File favFile = getCacheFile(strUrl, FAVORITES);
			// The rename only succeeds when the home copy exists and a favorites path can be
			// built; otherwise the normal download path below runs.
			if (homeFile != null && favFile != null && homeFile.renameTo(favFile)) {
				existsFlags.put(Strings.key(strUrl, "@favorites"), true);
				// Both folders' existence flags are updated so later lookups do not report the
				// moved file as still in home.
				existsFlags.put(strUrl + "@" + HOME, false);
				fileName(strUrl);
				if (callback != null) callback.run();
				return;
			}
		}
		// Empty URL or folder returns without running the callback and without starting a request.
		if (TextUtils.isEmpty(strUrl) || TextUtils.isEmpty(strPath)) {
			return;
		}
		initClients();
		// The key joins URL and folder, so the same poster may be in flight once per folder.
		String cacheKey = strUrl + "@" + strPath;
		// One critical section covers the dedup check, the state maps and the enqueue.
		synchronized (lock) {
			// Only the first caller for a key creates a call; later callers go to the resume check
			// or join the waiting list below.
			if (pendingKeys.add(cacheKey)) {
				// Record on-screen intent; tryResume leaves fast-client requests alone.
				fastFlags.put(cacheKey, onScreen);
				// Progress starts at zero so tryResume treats a fresh request as barely started.
				loadedBytes.put(cacheKey, 0L);
				OkHttpClient client = onScreen ? fastClient : bulkClient;
				// This is a millisecond timestamp from elapsedRealtime despite its name.
				long startNanos = SystemClock.elapsedRealtime();
				Request request = new Request.Builder()
						.url(strUrl)
						.tag("tmdb-poster")
						.build();
				fileName(strUrl);

				Call call = client.newCall(request);
				// The call is registered before enqueue so finishCall can match it with
				// remove(key, call) when the callback arrives.
				activeCalls.put(cacheKey, call);
				// Position -1 forms its own group, which cancelRange never cancels.
				keysByGroup.computeIfAbsent(position, k -> ConcurrentHashMap.newKeySet()).add(cacheKey);
				call.enqueue(new PosterCallback(startNanos, strUrl, cacheKey, callback, strPath, onScreen));
				return;
			}
			// An on-screen caller may move a slow bulk download to the fast client; on success its
			// callback has already been queued by tryResume.
			if (onScreen && tryResume(strUrl, strPath, position, callback, cacheKey)) {
				return;
			}
			fileName(strUrl);
			// Locates the first caller outside this class; the result is not used.
			StackTraceElement[] stack = Thread.currentThread().getStackTrace();
			String self = PosterCache.class.getName();
			if (stack != null) {
				for (int i = 3; i < stack.length; i++) {
					String cls = stack[i].getClassName();
					if (cls != null && !cls.equals(self)) {
						int dot = cls.lastIndexOf('.');
						String shortCls = dot >= 0 ? cls.substring(dot + 1) : cls;
						stack[i].getMethodName();
						stack[i].getLineNumber();
						break;
					}
				}
			}
			if (callback != null) {
				// Waiting callbacks run only when the owning call finishes without being
				// cancelled.
				pendingCallbacks.computeIfAbsent(cacheKey, k -> new CopyOnWriteArrayList<>()).add(callback);
			}
			// The key is also recorded under this caller's position, so cancelling that position
			// cancels the shared request.
			keysByGroup.computeIfAbsent(position, k -> ConcurrentHashMap.newKeySet()).add(cacheKey);
		}
	}

	public static void fetchPoster(String strUrl, String strPath, Runnable callback) {
		requestPoster(strUrl, strPath, -1, false, callback);
	}

	/**
	 * Checks the disk for a non-empty cached file, logging lookups slower than 3 ms.
	 *
	 * @param strUrl  poster URL
	 * @param strPath category folder
	 * @return true if the file exists and is non-empty.
	 */
	public static boolean isFileReady(String strUrl, String strPath) {
		long start = System.nanoTime();
		File file = getCacheFile(strUrl, strPath);
		// A zero-length file counts as not ready, so a truncated file is fetched again.
		boolean result = file != null && file.exists() && file.length() > 0;
		long elapsedUs = (System.nanoTime() - start) / 1000;
		// 3000 us is 3 ms; only slower disk checks are logged.
		if (elapsedUs > 3000) {
			SpiderDebug.log("Slow IO", "exists(%s, %s) cost %d us", strUrl, strPath, elapsedUs);
		}
		return result;
	}

	public static boolean isCached(String strUrl, String strPath) {
		if (strUrl == null || strPath == null) return false;
		String cacheKey = StringUtil.key(strUrl, "@", strPath);
		Boolean cached = existsFlags.get(cacheKey);
		// A cached result is returned without touching the disk, so the flag must be updated
		// whenever a file is moved or written.
		if (cached != null) return cached;
		boolean ready = isFileReady(strUrl, strPath);
		existsFlags.put(cacheKey, ready);
		return ready;
	}

	// Looks in favorites first, then in home.
	public static File findLocal(String strUrl) {
		long start = System.nanoTime();
		File file = findCachedFile(strUrl, FAVORITES);
		if (file == null) file = findCachedFile(strUrl, HOME);
		long elapsedUs = (System.nanoTime() - start) / 1000;
		if (elapsedUs > 3000) {
			SpiderDebug.log("Slow IO", "findLocal(%s) cost %d us", strUrl, elapsedUs);
		}
		return file;
	}

	public static File getDir(String strPath) {
		String key = strPath != null ? strPath : "";
		// A null folder shares the entry stored under the empty-string key.
		return dirs.computeIfAbsent(key, new DirFunction(strPath, 8));
	}

	public static File getCacheFile(String strUrl, String strPath) {
		String path = extractPath(strUrl);
		if (path == null) return null;
		// Strip leading `/` so `File(parent, relPath)` doesn't treat it as absolute.
		String relPath = path.startsWith("/") ? path.substring(1) : path;
		File base = getDir(strPath);
		File file = new File(base, relPath);
		// Rejects paths that resolve outside the folder, for example a URL path containing "..".
		if (!isInsideDir(base != null ? base : new File(""), file)) return null;
		return file;
	}

	// Whether the file resolves to a location below the given directory.
	private static boolean isInsideDir(File base, File file) {
		try {
			String basePath = base.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			return filePath.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Synchronized so concurrent first calls build the clients only once; fastClient being set
	 * marks both as ready.
	 */
	public static synchronized void initClients() {
		if (fastClient != null) return;
		// The fast pool keeps at most one idle connection, for five minutes.
		ConnectionPool fastPool = new ConnectionPool(1, 5, TimeUnit.MINUTES);
		fastClient = DnsResolver.client().newBuilder()
				.connectionPool(fastPool)
				.dns(DnsResolver.getDns())
				.addNetworkInterceptor(new NetworkCacheInterceptor())
				.build();
		// Bulk queue: up to 32 idle connections.
		ConnectionPool bulkPool = new ConnectionPool(32, 5, TimeUnit.MINUTES);
		bulkClient = DnsResolver.client().newBuilder()
				.connectionPool(bulkPool)
				.dns(DnsResolver.getDns())
				.addNetworkInterceptor(new NetworkCacheInterceptor())
				.build();
	}

	/**
	 * Returns true if a request for {@code strUrl} into the home folder is
	 * still in flight.
	 *
	 * @param strUrl the poster URL to check.
	 * @return true if a home-folder request is pending.
	 */
	public static boolean hasHomeCopy(String strUrl) {
		if (strUrl == null) return false;
		String cacheKey = strUrl + "@" + PosterCache.HOME;
		return pendingKeys.contains(cacheKey);
	}

	public static boolean hasPath(String strUrl) {
		return extractPath(strUrl) != null;
	}

	/**
	 * Resolve a poster URL to an existing cached {@link File}, or {@code null}
	 * if it isn't (yet) on disk. Results are cached into {@link #existsFlags}.
	 *
	 * @param strUrl   poster URL
	 * @param strPath  category folder ({@link #HOME} / {@link #FAVORITES})
	 * @return the file, or {@code null} if absent / URL has no {@code /p/}
	 */
	public static File findCachedFile(String strUrl, String strPath) {
		String cacheKey = strUrl + "@" + strPath;
		Boolean cached = existsFlags.get(cacheKey);
		if (cached != null) {
			// A true flag still rebuilds the File but does not check the disk again.
			return cached ? getCacheFile(strUrl, strPath) : null;
		}
		File file = getCacheFile(strUrl, strPath);
		boolean exists = file != null && file.exists() && file.length() > 0;
		existsFlags.put(StringUtil.key(strUrl, "@", strPath), exists);
		return exists ? file : null;
	}

	/**
	 * Pull the request-path portion out of a poster URL — everything from the
	 * first {@code /} after the segment that follows {@code /p/}.
	 *
	 * <pre>{@code https://image.tmdb.org/t/p/w185/X.jpg → /X.jpg}</pre>
	 *
	 * @param strUrl full poster URL
	 * @return path portion or {@code null} if {@code /p/} marker is missing
	 */
	public static String extractPath(String strUrl) {
		if (TextUtils.isEmpty(strUrl)) return null;
		// With lastIndexOf, a URL containing "/p/" twice uses the later one.
		int p = strUrl.lastIndexOf("/p/");
		if (p < 0) return null;
		// The segment right after "/p/" is skipped; "/t/p/w185/X.jpg" gives "/X.jpg", so every
		// size of one image maps to the same file.
		int slash = strUrl.indexOf('/', p + 3);
		return slash < 0 ? null : strUrl.substring(slash);
	}

	// Returns the last path segment of a URL.
	@NonNull
	public static String fileName(@Nullable String strUrl) {
		if (strUrl == null) return "";
		int lastSlash = strUrl.lastIndexOf('/');
		if (lastSlash >= 0) {
			return strUrl.substring(lastSlash + 1);
		}
		return strUrl;
	}

	// Runs a cleanup task at most once every 30 seconds.
	public static void maybeCleanup(long now) {
		long t = System.currentTimeMillis();
		long last = lastCleanup.get();
		// The passed-in time is only handed to the task; the 30-second gate uses the wall clock.
		if (t - last < 30_000) return;
		// If another thread has just updated the timestamp, this one gives up, so at most one task
		// starts per window.
		if (!lastCleanup.compareAndSet(last, t)) return;
		Executors.execute(new CleanupTask(now));
	}

	/**
	 * Moves a bulk download that has made little progress (less than half of its
	 * known size, or less than 100 KiB when the size is unknown) to the fast
	 * client: the current call is cancelled and the request is issued again.
	 *
	 * @param strUrl    poster URL
	 * @param strPath   category folder
	 * @param position  original list position
	 * @param callback  callback to run once the new request finishes
	 * @param cacheKey  concatenated identity used by {@link #activeCalls}
	 * @return true if the existing call was cancelled and re-issued; false if
	 *         the file is already on disk, the call already uses the fast client,
	 *         too much has been downloaded, or there is no active call for the key
	 */
	public static boolean tryResume(String strUrl, String strPath, int position,
									 @Nullable Runnable callback, String cacheKey) {
		if (isFileReady(strUrl, strPath)) return false;
		// Already on the fast client; leave it.
		if (Boolean.TRUE.equals(fastFlags.get(cacheKey))) return false;
		// Only restart downloads that have not got far yet.
		long loaded = loadedBytes.getOrDefault(cacheKey, 0L);
		Long total = totalBytes.get(cacheKey);
		// Example: total 400000 gives a threshold of 200000 bytes; an unknown or zero total uses
		// 102400 bytes.
		long threshold = (total != null && total > 0L) ? (total / 2) : 102_400L;
		if (loaded >= threshold) return false;
		Call previous = activeCalls.remove(cacheKey);
		// No active call means the request already finished or was cancelled, so nothing is
		// restarted.
		if (previous == null) return false;
		try {
			previous.cancel();
		} catch (Throwable ignored) {
		}
		replacedCalls.add(previous);

		fileName(strUrl);

		if (callback != null) {
			pendingCallbacks.computeIfAbsent(cacheKey, k -> new CopyOnWriteArrayList<>()).add(callback);
		}
		// The cancelled call no longer owns the key, so its slot is freed here.
		pendingKeys.remove(cacheKey);
		fastFlags.remove(cacheKey);
		loadedBytes.remove(cacheKey);
		totalBytes.remove(cacheKey);
		// Re-issue the request on the fast client.
		requestPoster(strUrl, strPath, position, true, null);
		return true;
	}

	/**
	 * Clears a finished request's state and, unless the call was cancelled,
	 * runs its callback and any callbacks that were waiting for the same key.
	 */
	public static void finishCall(String cacheKey, Call call, Runnable callback) {
		// Only the call still registered for the key clears state; a call replaced by tryResume
		// leaves the new call's state alone.
		if (activeCalls.remove(cacheKey, call)) {
			pendingKeys.remove(cacheKey);
			fastFlags.remove(cacheKey);
			loadedBytes.remove(cacheKey);
			totalBytes.remove(cacheKey);
			// A cancelled call clears the key but keeps waiting callbacks, so a re-issued request
			// can run them.
			if (!call.isCanceled()) {
				if (callback != null) {
					callback.run();
				}
				List<Runnable> waiting = pendingCallbacks.remove(cacheKey);
				if (waiting != null) {
					for (Runnable r : waiting) {
						r.run();
					}
				}
			}
		} else if (replacedCalls.remove(call) && callback != null) {
			// A call replaced by tryResume hands its callback to the request that replaced it.
			synchronized (lock) {
				if (activeCalls.containsKey(cacheKey)) {
					pendingCallbacks.computeIfAbsent(cacheKey, k -> new CopyOnWriteArrayList<>()).add(callback);
				}
			}
		}
	}

	public static void saveResponse(String strUrl, String strPath, String key, Response response) {
		File target = getCacheFile(strUrl, strPath);
		if (target == null) return;
		if (PosterCache.FAVORITES.equals(strPath)) {
			File source = PosterCache.getCacheFile(strUrl, PosterCache.HOME);
			if (source != null && source.exists() && source.length() > 0) {
				// When the rename fails nothing is downloaded; the method returns and the response
				// body is not read.
				if (source.renameTo(target)) {
					existsFlags.put(Strings.key(strUrl, "@favorites"), true);
					existsFlags.put(strUrl + "@" + HOME, false);
				}
				return;
			}
		}
		// Writing to a .tmp file means the target only ever appears complete, after the rename.
		File tmp = new File(target.getParentFile(), target.getName() + ".tmp");
		try {
			if (response.isSuccessful() && response.body() != null) {
				try (InputStream in = response.body().byteStream();
					 FileOutputStream out = new FileOutputStream(tmp)) {
					byte[] buffer = new byte[8192];
					int read;
					long total = 0;
					while ((read = in.read(buffer)) > 0) {
						out.write(buffer, 0, read);
						total += read;
						// Count downloaded bytes for the traffic statistics.
						TrafficStats.INSTANCE.counter.addAndGet(read);
					}
					// Progress is recorded only once the whole body has been read, not during the
					// loop.
					loadedBytes.put(key, total);
				}
				// An empty body is never renamed onto the target.
				if (tmp.length() > 0 && tmp.renameTo(target)) {
					existsFlags.put(strUrl + "@" + strPath, true);
				}
			}
		} catch (Exception ignored) {
			// A failed download leaves only the temporary file, which is removed below.
		} finally {
			// Always deletes the temporary file; after a successful rename it no longer exists, so
			// this has no effect.
			tmp.delete();
		}
	}

	/**
	 * Cancels every active call and clears all request state.
	 */
	public static void cancelAll() {
		for (Call c : activeCalls.values()) c.cancel();
		activeCalls.clear();
		pendingKeys.clear();
		pendingCallbacks.clear();
		replacedCalls.clear();
		fastFlags.clear();
		loadedBytes.clear();
		totalBytes.clear();
		keysByGroup.clear();
	}

	/**
	 * Cancels requests whose list position lies outside {@code [from, to]}.
	 * Requests without a position (negative) are kept.
	 *
	 * @param from first position to keep
	 * @param to   last position to keep
	 */
	public static void cancelRange(int from, int to) {
		for (Iterator<Integer> it = keysByGroup.keySet().iterator(); it.hasNext(); ) {
			Integer group = it.next();
			// Negative groups and groups inside the kept range survive; keys are removed per whole
			// group.
			if (group < 0 || (group >= from && group <= to)) continue;
			Set<String> keys = keysByGroup.remove(group);
			if (keys == null) continue;
			for (String key : keys) {
				Call c = activeCalls.get(key);
				// remove(key, c) cancels only the call that was looked up, not one that replaced
				// it in the meantime.
				if (c != null && activeCalls.remove(key, c)) c.cancel();
				pendingKeys.remove(key);
				fastFlags.remove(key);
				loadedBytes.remove(key);
				totalBytes.remove(key);
				pendingCallbacks.remove(key);
			}
		}
	}

	// The same operations under the names other callers use.

	// In-flight downloads per request key; the same map as activeCalls.
	public static final ConcurrentHashMap<String, Call> downloads = activeCalls;

	public static File findLocal2(String strUrl) {
		return findLocal(strUrl);
	}

	public static File getFile(String strUrl) {
		return findLocal(strUrl);
	}

	public static void request(String strUrl, String strPath, int position, boolean onScreen, Runnable callback) {
		requestPoster(strUrl, strPath, position, onScreen, callback);
	}

	public static void preload(String strUrl, String strPath, Runnable callback) {
		fetchPoster(strUrl, strPath, callback);
	}

	// Puts the poster into the folder: moved there from home when cached, else downloaded.
	public static void mark(String strUrl, String strPath, Runnable callback) {
		fetchPoster(strUrl, strPath, callback);
	}

	public static void retain(int from, int to) {
		cancelRange(from, to);
	}

	public static void retainRange(int from, int to) {
		cancelRange(from, to);
	}

	public static void setRange(int from, int to) {
		cancelRange(from, to);
	}

	public static void clear() {
		cancelAll();
	}
}
