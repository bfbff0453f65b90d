/*
 * For each int it receives, builds an entry from the stored key and value plus the history's site
 * key and picture. It stores that entry in VodCache.entries under "VE:" plus the built key.
 */
package unnamed;

import com.tornerix.android.tv.bean.History;

import java.util.function.IntConsumer;

public final class HistoryCacheConsumer implements IntConsumer {
    public final String key;
    public final String value;
    public final History history;

    public HistoryCacheConsumer(String key, String value, History history) {
        this.key = key;
        this.value = value;
        this.history = history;
    }

    @Override
    public final void accept(int i) {
        String value = this.value;
        String key = this.key;
        String entryKey = VodCache.buildKey(i, key, value);
        String cacheKey = "VE:".concat(entryKey);
        History history = this.history;
        CacheEntry entry = new CacheEntry(key, value, i, history.getSiteKey(), history.getVodPic());
        // The second map links the unprefixed key to the prefixed one, so either key leads to the
        // entry.
        VodCache.entries.put(cacheKey, entry);
        VodCache.keys.put(entryKey, cacheKey);
    }
}
