/*
 * Turns one iterator into another whose elements are mapped one at a time, only when next is
 * called, so nothing is mapped ahead.
 */
package unnamed;

import java.util.Iterator;
import java.util.function.Function;

/** Walks another iterator, handing out each element as the function maps it. */
public final class MappingIterator implements Iterator {
    public final Iterator source;
    public final Function function;

    public MappingIterator(Iterator source, Function function) {
        this.source = source;
        this.function = function;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return function.apply(source.next());
    }

    @Override
    public void remove() {
        // Removes from the source the element last returned; the source decides whether removal is
        // supported.
        source.remove();
    }
}
