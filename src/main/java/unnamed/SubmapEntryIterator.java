/*
 * Iterates over SubmapView's entries and keeps the owner's total in step with removals. next
 * remembers the current entry's value collection, and remove subtracts that collection's size from
 * totalSize before clearing it. remove is valid only after next.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** Walks the entries of a submap view; removing one drops its key's values from the owner. */
public final class SubmapEntryIterator implements Iterator {
    public final SubmapView view;
    public final Iterator entries;
    public Collection current;

    public SubmapEntryIterator(SubmapView view) {
        this.view = view;
        this.entries = view.submap.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        Map.Entry entry = (Map.Entry) entries.next();
        current = (Collection) entry.getValue();
        return entry;
    }

    @Override
    public void remove() {
        entries.remove();
        // This must run before clear. clear empties current, and size() would then be zero. A
        // second remove without a new next fails in entries.remove.
        view.owner.totalSize -= current.size();
        current.clear();
        current = null;
    }
}
