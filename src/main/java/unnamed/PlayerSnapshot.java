/*
 * Freezes a player's item list together with a current index and a position. The constructor
 * copies the given list into an unmodifiable one, so later changes to the caller's list don't show
 * here. timeline refers to that same frozen list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The items a player holds at one moment, with the current index and position in ms. */
public final class PlayerSnapshot {
    /**
     * No items, index -1 and position 0.
     */
    public static final PlayerSnapshot EMPTY = new PlayerSnapshot(Collections.emptyList(), -1, 0L);

    public final List<Object> items;
    public final int currentIndex;
    public final long positionMs;

    public PlayerSnapshot(List<?> items, int currentIndex, long positionMs) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
        this.currentIndex = currentIndex;
        this.positionMs = positionMs;
        this.timeline = this.items;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    // The items as the timeline's windows; where the position is, and how to read it now.
    public final List<Object> timeline;
    public Object positionInfo;
    /**
     * Reads the stored positionMs, so it returns the same value on every call.
     */
    public ValueSupplier positionSupplier = this::getPositionMs;

    public long getPositionMs() {
        return this.positionMs;
    }
}
