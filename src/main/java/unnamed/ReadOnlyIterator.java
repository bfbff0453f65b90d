/*
 * Forwards only moves and reads to another list iterator. The three mutators throw before touching
 * the delegate, so the list stays unchanged through this view.
 */
package unnamed;

import java.util.ListIterator;

/**
 * A list iterator that cannot change its list.
 */
public final class ReadOnlyIterator implements ListIterator {
    /**
     * The cursor lives in the delegate, so moving this iterator also moves it for anyone else
     * holding it.
     */
    private final ListIterator delegate;

    public ReadOnlyIterator(ListIterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }

    @Override
    public boolean hasPrevious() {
        return delegate.hasPrevious();
    }

    @Override
    public Object previous() {
        return delegate.previous();
    }

    @Override
    public int nextIndex() {
        return delegate.nextIndex();
    }

    @Override
    public int previousIndex() {
        return delegate.previousIndex();
    }

    @Override
    public void remove() {
        // Throws whether or not next was called.
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object value) {
        throw new UnsupportedOperationException();
    }
}
