/*
 * Base for read-only iterators: subclasses supply hasNext and next, and remove is final.
 */
package unnamed;

import java.util.Iterator;

/** An iterator that can't remove: remove always throws. */
public abstract class AbstractIteratorBase implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
