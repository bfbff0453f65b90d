/*
 * The id and key are fixed, while value is replaceable: a CacheValue never changes, so an edit
 * swaps in a new one.
 */
package unnamed;

/**
 * One cached resource of a media cache index: its id, its key and its metadata (for example the
 * content length under "exo_len").
 */
public final class CachedContent {
    public final int id;
    public final String key;
    public CacheValue value;

    public CachedContent(int id, String key, CacheValue value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }
}
