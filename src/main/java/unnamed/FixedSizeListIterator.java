/*
 * Read-only list iterator over positions 0 to size minus one, where subclasses supply each element
 * by index through getElement. A single cursor marks the gap between the previous and next
 * element. next reads at the cursor and then advances, while previous steps back and then reads.
 */
package unnamed;

import java.util.ListIterator;

public abstract class FixedSizeListIterator extends AbstractIteratorBase implements ListIterator {
    public final int size;
    public int cursor;

    public abstract Object getElement(int i);

    public FixedSizeListIterator(int size, int startIndex) {
        // Validates startIndex against size before any state is set.
        Check.checkPositionIndex(startIndex, size);
        this.size = size;
        this.cursor = startIndex;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            return getElement(this.cursor++);
        }
        // With no element left, next calls the no-such-element helper instead of calling
        // getElement.
        Assertions.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.cursor;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            return getElement(--this.cursor);
        }
        Assertions.throwNoSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Example: with cursor 3, nextIndex is 3 and previousIndex is 2. At the start,
        // previousIndex is -1.
        int i = this.cursor;
        return i - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }
}
