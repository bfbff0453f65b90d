/*
 * Implements an entry set as a live view: size, emptiness, clearing and removal all act on the
 * backing map chosen by kind. Kind 0 wraps a SubmapView, whose owner ValueGroups keeps a running
 * totalSize. Any other kind wraps a TransformedMap, whose entries are produced lazily from its
 * source map through its transformer. Lookups swallow ClassCastException and NullPointerException
 * from the backing map, so foreign keys count as absent rather than failing.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Entry set view over one of two kinds of backing map.
 */
public final class MapEntrySet extends BaseSet {

    public final AbstractMap map;
    /**
     * 0 selects the SubmapView behaviour; any other value selects the TransformedMap one.
     */
    public final int kind;

    public MapEntrySet(AbstractMap map, int kind) {
        this.kind = kind;
        this.map = map;
    }

    /**
     * Looks up the entry's key and compares the values. A null lookup result counts as a match
     * only when the key is actually present, so a null value and a missing key are told apart.
     */
    public final boolean containsEntry(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Map backingMap = backingMap();
            backingMap.getClass();
            Object value = null;
            try {
                value = backingMap.get(key);
            } catch (ClassCastException | NullPointerException unused) {
            }
            if (Objects.equals(value, entry.getValue())) {
                return value != null || backingMap().containsKey(key);
            }
        }
        return false;
    }

    /**
     * map is cast on every call, so it must be an instance of the type that kind names.
     */
    public final Map backingMap() {
        switch (this.kind) {
            case 0:
                return (SubmapView) this.map;
            default:
                return (TransformedMap) this.map;
        }
    }

    @Override
    public final void clear() {
        backingMap().clear();
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 defers to the underlying submap's own entry set.
                Collection entrySet = ((SubmapView) this.map).submap.entrySet();
                entrySet.getClass();
                try {
                    return entrySet.contains(obj);
                } catch (ClassCastException | NullPointerException unused) {
                    return false;
                }
            default:
                return containsEntry(obj);
        }
    }

    public final boolean removeEntry(Object obj) {
        if (contains(obj)) {
            if (obj instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) obj;
                return backingMap().keySet().remove(entry.getKey());
            }
        }
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return backingMap().isEmpty();
    }

    @Override
    public final Iterator iterator() {
        int i = this.kind;
        AbstractMap abstractMap = this.map;
        switch (i) {
            case 0: {
                // Kind 0 iterates through SubmapEntryIterator. Other kinds wrap the source's entry
                // iterator with new Mapper(transformer, 2), so entries are converted as they are
                // read.
                SubmapEntryIterator entryIterator = new SubmapEntryIterator((SubmapView) abstractMap);
                return entryIterator;
            }
            default: {
                TransformedMap transformedMap = (TransformedMap) abstractMap;
                Iterator iter = transformedMap.source.entrySet().iterator();
                Mapper mapper = transformedMap.transformer;
                mapper.getClass();
                Mapper entryMapper = new Mapper(mapper, 2);
                return new MappingIterator(iter, entryMapper);
            }
        }
    }

    @Override
    public boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                if (!contains(obj)) {
                    return false;
                }
                // The cast holds because contains returned true. Removing a key from the owner's
                // backing map also clears the removed collection and takes its size off
                // owner.totalSize, keeping that count in step.
                Map.Entry entry = (Map.Entry) obj;
                Objects.requireNonNull(entry);
                ValueGroups owner = ((SubmapView) this.map).owner;
                Object key = entry.getKey();
                Map map = owner.backing;
                map.getClass();
                Object removed = null;
                try {
                    removed = map.remove(key);
                } catch (ClassCastException | NullPointerException unused) {
                }
                Collection collection = (Collection) removed;
                if (collection != null) {
                    int size = collection.size();
                    collection.clear();
                    owner.totalSize -= size;
                }
                return true;
            default:
                return removeEntry(obj);
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        try {
            collection.getClass();
            // If the bulk helper throws UnsupportedOperationException, the loop below removes each
            // element in turn, and the result is true if any removal succeeded.
            return Preconditions.removeAllFromSet(this, collection);
        } catch (UnsupportedOperationException unused) {
            Iterator it = collection.iterator();
            boolean z = false;
            while (it.hasNext()) {
                z |= remove(it.next());
            }
            return z;
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        try {
            collection.getClass();
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Fallback: collects the keys of the given entries that are present here, then retains
            // only those keys in the backing map's key set. The HashSet is sized from the
            // collection's size through DbExecutor.capacityFor.
            int size = collection.size();
            HashSet newHashSetWithExpectedSize = new HashSet(DbExecutor.capacityFor(size));
            for (Object obj : collection) {
                if (contains(obj)) {
                    if (obj instanceof Map.Entry) {
                        newHashSetWithExpectedSize.add(((Map.Entry) obj).getKey());
                    }
                }
            }
            return backingMap().keySet().retainAll(newHashSetWithExpectedSize);
        }
    }

    @Override
    public final int size() {
        return backingMap().size();
    }
}
