package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The items a player holds at one moment, with the current index and position in ms. */
public final class PlayerSnapshot {
    public static final PlayerSnapshot EMPTY = new PlayerSnapshot(Collections.emptyList(), -1, 0L);

    public final List<Object> items;
    public final int currentIndex;
    public final long positionMs;

    public PlayerSnapshot(List<?> items, int currentIndex, long positionMs) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
        this.currentIndex = currentIndex;
        this.positionMs = positionMs;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }
}
