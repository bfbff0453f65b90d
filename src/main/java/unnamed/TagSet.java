/*
 * One link in a chain of tag sets. ROOT has no parent and no items. Every set's entries map starts
 * empty and is filled by namespace, then by tag name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The tags a parser knows: entries maps a namespace to its tags by name. A set made from a parent
 * looks there for the tags it has not got itself; items are the changes applied to new tags.
 */
public final class TagSet {
    /** The default set that parsers' own sets start from. */
    public static final TagSet ROOT = new TagSet(null, null);

    public final TagSet parent;
    public final ArrayList items;
    public final Map<String, Map<String, TreeValue>> entries = new HashMap<>();

    public TagSet(TagSet parent, ArrayList items) {
        this.parent = parent;
        this.items = items;
    }
}
