/*
 * Holds a raw List of track groups, stored as given without a copy.
 */
package unnamed;

import java.util.List;

/** The track groups of a piece of media, in order (see TrackRef). */
public final class TrackInfo {
    public final List groups;

    public TrackInfo(List groups) {
        this.groups = groups;
    }
}
