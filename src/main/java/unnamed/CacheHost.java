/*
 * Tells a screen that the cache was cleared, so it can show the new size.
 */
package unnamed;

/** A screen that shows the cache's size: told once ActionRunnable has cleared the cache. */
public interface CacheHost {
    void onCacheCleared();
}
