/*
 * A raw List that can copy itself into one of a given capacity.
 */
package unnamed;

import java.util.List;

/** A list that can be copied with room for more elements. */
public interface ObjectList extends List {
    ObjectList copyWithCapacity(int capacity);
}
