/*
 * Walks a compact hash set's element array by index, from slot 0 up to the set's capacity. A saved
 * modification count is checked on each next and remove call, so changes made to the set outside
 * this iterator cause a failure. remove adds 32 to the saved count before removing through the
 * set.
 */
package unnamed;

import java.util.Iterator;

public final class HashSetIterator implements Iterator
{
    public int expectedModCount;
    public int lastReturnedIndex;
    public int nextIndex;
    public final CompactHashSet set;
    
    public HashSetIterator(final CompactHashSet set) {
        this.set = set;
        this.expectedModCount = set.modCount;
        int nextIndex;
        // An empty set starts at -1, so hasNext is false at once.
        if (set.isEmpty()) {
            nextIndex = -1;
        }
        else {
            nextIndex = 0;
        }
        this.nextIndex = nextIndex;
        this.lastReturnedIndex = -1;
    }
    
    @Override
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }
    
    @Override
    public final Object next() {
        if (this.set.modCount != this.expectedModCount) {
            ErrorUtils.fail();
            return null;
        }
        if (this.hasNext()) {
            this.lastReturnedIndex = this.nextIndex;
            final Object o = this.set.elements()[this.lastReturnedIndex];
            int nextIndex;
            // With capacity 4, after slot 3 is returned the next index would be 4, which is out of
            // range, so it becomes -1 and iteration ends.
            if ((nextIndex = this.nextIndex + 1) >= this.set.capacity) {
                nextIndex = -1;
            }
            this.nextIndex = nextIndex;
            return o;
        }
        Assertions.fail();
        return null;
    }
    
    @Override
    public final void remove() {
        if (this.set.modCount != this.expectedModCount) {
            ErrorUtils.fail();
            return;
        }
        // remove may run only once for each successful next, because it resets the last returned
        // index to -1.
        Check.checkState("no calls to next() since the last call to remove()", this.lastReturnedIndex >= 0);
        this.expectedModCount += 32;
        this.set.remove(this.set.elements()[this.lastReturnedIndex]);
        --this.nextIndex;
        this.lastReturnedIndex = -1;
    }
}
