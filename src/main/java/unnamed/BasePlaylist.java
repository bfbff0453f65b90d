/*
 * Fixes the base URI, the tags and the independence flag at construction, and leaves narrowing to
 * stream keys to subclasses.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** A playlist: its base URI, its tags and whether its segments can be decoded on their own. */
public abstract class BasePlaylist {
    public final String baseUri;
    public final List tags;
    public final boolean hasIndependentSegments;

    public BasePlaylist(String baseUri, List tags, boolean hasIndependentSegments) {
        this.baseUri = baseUri;
        // A read-only view of the caller's list, not a copy, so later changes to that list still
        // show through.
        this.tags = Collections.unmodifiableList(tags);
        this.hasIndependentSegments = hasIndependentSegments;
    }

    /** The playlist narrowed to the given stream keys. */
    public abstract Object copyWithOffset(List streamKeys);
}
