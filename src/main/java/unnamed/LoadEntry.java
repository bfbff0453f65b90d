/*
 * Both parts are final and set together, so a key always travels with its fetcher.
 */
package unnamed;

/** What a model handler gives for one model: the key the load is cached under and its fetcher. */
public final class LoadEntry {
    public final ModelKey key;
    public final RequestTask fetcher;

    public LoadEntry(ModelKey key, RequestTask fetcher) {
        this.key = key;
        this.fetcher = fetcher;
    }
}
