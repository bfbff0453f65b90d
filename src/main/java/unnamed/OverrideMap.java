/*
 * Wraps a LinkedHashMap from track group to override and exposes it directly, so iteration follows
 * insertion order. overrideValues returns this same instance. values and valueIterator give the
 * map's live view, so removing through them changes the map.
 */
package unnamed;

import androidx.media3.common.TrackGroup;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

/** Track overrides keyed by their group, in insertion order. */
public final class OverrideMap {
    public final LinkedHashMap<TrackGroup, TrackOverride> map = new LinkedHashMap<>();

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public OverrideMap overrideValues() {
        return this;
    }

    public Iterator valueIterator() {
        return map.values().iterator();
    }

    public Collection<TrackOverride> values() {
        return map.values();
    }
}
