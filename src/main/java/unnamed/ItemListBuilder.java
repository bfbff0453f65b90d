/*
 * Collects items into a mutable list and freezes a copy of them into an ItemList on build,
 * optionally rewriting media3 items through the app's MediaItem.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an ItemList. When mediaItem is set, every media3 item of the list is rebuilt to describe
 * it (id and title), keeping its address and the rest.
 */
public final class ItemListBuilder {
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * The app's own MediaItem type, not media3's; while it is null, items are copied unchanged.
     */
    public MediaItem mediaItem;

    public ItemListBuilder() {
    }

    public ItemListBuilder(List items) {
        this.items.addAll(items);
    }

    public ItemListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public ItemList build() {
        ArrayList<Object> list = new ArrayList<>(items.size());
        for (Object item : items) {
            // Items that are not media3 items pass through as they are; the builder's own list is
            // never changed, so build can run again.
            if (mediaItem != null && item instanceof androidx.media3.common.MediaItem) item = mediaItem.toMedia3((androidx.media3.common.MediaItem) item);
            list.add(item);
        }
        // The result is read-only, so the ItemList cannot be altered through the list it holds.
        return new ItemList(java.util.Collections.unmodifiableList(list));
    }
}
