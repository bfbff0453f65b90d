/*
 * Walks linked entries from tail towards head by following next, and keeps its two cursors valid
 * when an entry is removed during the walk.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends RemovalSupport implements Iterator {
    public LinkedEntry head;
    public LinkedEntry tail;

    @Override
    public final void remove(LinkedEntry entry) {
        LinkedEntry currentHead = this.head;
        if (currentHead == entry && entry == this.tail) {
            this.head = null;
            this.tail = null;
        }
        if (this.head == entry) {
            // If the removed entry is the head, the stopping point moves back to its previous
            // entry.
            this.head = currentHead.previous;
        }
        LinkedEntry currentTail = this.tail;
        if (currentTail == entry) {
            // A removed tail advances the cursor, or ends the walk if it was also the stopping
            // point or no head remains.
            this.tail = (currentTail == this.head || this.head == null) ? null : currentTail.next;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.tail != null;
    }

    @Override // java.util.Iterator
    public final Object next() {
        LinkedEntry current = this.tail;
        LinkedEntry currentHead = this.head;
        // Returning the head, or walking with no head, leaves tail null, so hasNext then reports
        // false.
        this.tail = (current == currentHead || currentHead == null) ? null : current.next;
        return current;
    }
}
