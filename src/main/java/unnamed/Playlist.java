/*
 * Keeps a playlist as two parallel lists filled together by add, so an item's start sits at the
 * same index as the item; the index lookups fall back to 0 or null instead of throwing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A disc playlist: its items, where each starts (microseconds from the playlist start) and the
 * index played when the asked one is missing.
 */
public class Playlist {
    /**
     * Position i here pairs with startsUs position i, and only add writes both lists, which keeps
     * them the same length.
     */
    public final List<Object> items = new ArrayList<>();
    public final List<Long> startsUs = new ArrayList<>();
    public int defaultIndex;

    public void add(Object item, long startUs) {
        items.add(item);
        startsUs.add(startUs);
    }

    /**
     * Every lookup below is guarded by this check, which treats a negative index or one equal to
     * the size as missing.
     */
    public boolean contains(int index) {
        return index >= 0 && index < items.size();
    }

    public long startOf(int index) {
        // An index that is out of range gives 0, the playlist start; it does not throw.
        return contains(index) ? startsUs.get(index) : 0L;
    }

    public Object itemAt(int index) {
        return contains(index) ? items.get(index) : null;
    }
}
