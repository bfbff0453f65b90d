/*
 * run builds one page from SharedCache.cache and hands it to SearchResultTask.deliver wrapped in
 * an ItemList. Entries come in the order the cache's values iterate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A controller's request for a page of items under a parent id: at most pageSize of the known
 * items whose id starts with the parent id, handed to the callback.
 */
public final class PageRequest implements Runnable {
    public final PlayerController controller;
    public final String parentId;
    public final int pageSize;
    public final Object callback;

    public PageRequest(PlayerController controller, String parentId, int pageSize, Object callback) {
        this.controller = controller;
        this.parentId = parentId;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<MediaEntry> page = new ArrayList<>();
        for (MediaEntry entry : SharedCache.cache.values()) {
            // The size is checked before adding, so the page never exceeds pageSize. A pageSize of
            // 0 or less gives an empty page.
            if (page.size() >= this.pageSize) {
                break;
            }
            // A null parentId matches every entry. Otherwise this is a plain prefix match, so
            // parent "a" also takes "ab", and entries with a null mediaId are skipped.
            if (this.parentId == null || (entry.mediaId != null && entry.mediaId.startsWith(this.parentId))) {
                page.add(entry);
            }
        }
        SearchResultTask.deliver(this.callback, new ItemList(page));
    }
}
