/*
 * Looks up a media item by id in a shared cache when called, on whichever thread runs it.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Kind 3 looks up the media item with the given id among the items the session knows.
 */
public final class ItemLoader implements Callable<Object> {
    public final int kind;
    public final String mediaId;

    public ItemLoader(String mediaId, int kind) {
        this.kind = kind;
        this.mediaId = mediaId;
    }

    @Override
    public Object call() {
        // A null id gives null without touching the cache; otherwise the result is whatever the
        // cache holds for that id.
        return this.mediaId == null ? null : SharedCache.cache.get(this.mediaId);
    }
}
