/*
 * Keeps a list of tree leaves in step with their tree as list membership changes. Every removal
 * path (remove, clear) calls detach on the leaf it drops. Every replacement path (set, replaceAll)
 * calls replaceWith on the leaf being replaced. clone builds a new list of copies instead of
 * sharing leaves. Each element is cast to TextLeaf or TreeNode, so any other element type fails
 * with a ClassCastException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public final class EntryList extends ArrayList {
    public EntryList() {
    }

    public EntryList(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Scans in list order and returns the value of the first leaf that has the key; gives an empty
     * string when no leaf matches or the list is empty.
     */
    public final String findFirstMatch(String key) {
        Iterator it = iterator();
        while (it.hasNext()) {
            TextLeaf leaf = (TextLeaf) it.next();
            if (leaf.hasKey(key)) {
                return leaf.getValue(key);
            }
        }
        return "";
    }

    /**
     * Each node is detached before the backing array is emptied, because super.clear alone would
     * drop the nodes without telling them.
     */
    @Override
    public final void clear() {
        Iterator it = iterator();
        while (it.hasNext()) {
            TreeNode node = (TreeNode) it.next();
            node.detach();
        }

        super.clear();
    }

    /**
     * Presized to the current size; each leaf is copied, so the clone and the original share no
     * leaf.
     */
    @Override
    public final Object clone() {
        ArrayList ret = new EntryList(this.size());
        Iterator it = iterator();
        while (it.hasNext()) {
            TextLeaf leaf = (TextLeaf) it.next();
            ret.add(leaf.copy());
        }

        return ret;
    }

    @Override
    public final boolean remove(Object o) {
        int idx = indexOf(o);
        if (idx == -1) return false;

        // Calls super.remove(int) directly so the overridden remove(int) does not detach the same
        // leaf a second time.
        TreeNode leaf = (TreeNode) super.remove(idx);
        leaf.detach();
        return true;
    }

    /**
     * Goes through this.remove once per element of the argument, so each removes only the first
     * equal entry: a list [a, a] with argument [a] ends as [a].
     */
    @Override
    public final boolean removeAll(Collection collection) {
        boolean changed = false;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            changed |= this.remove(element);
        }

        return changed;
    }

    /**
     * Returns true when at least one node matched the filter and was removed through the iterator.
     */
    @Override
    public final boolean removeIf(Predicate filter) {
        boolean changed = false;
        Iterator it = iterator();
        while (it.hasNext()) {
            TreeNode node = (TreeNode) it.next();
            if (filter.test(node)) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Each result is null-checked and stored through super.set, so the old leaf gets exactly one
     * replaceWith call instead of a second one through the overridden set.
     */
    @Override
    public final void replaceAll(UnaryOperator operator) {
        for (int i = 0; i < size(); i++) {
            TextLeaf replacement = (TextLeaf) operator.apply(this.get(i));
            Preconditions.checkNotNull(replacement);
            TextLeaf old = (TextLeaf) super.set(i, replacement);
            old.replaceWith(replacement);
        }
    }

    /**
     * Removes each element the argument does not contain and returns whether anything was removed.
     */
    @Override
    public final boolean retainAll(Collection collection) {
        Iterator iterator = iterator();
        boolean modified = false;
        while (iterator.hasNext()) {
            Object leaf = iterator.next();
            if (!collection.contains(leaf)) {
                iterator.remove();
                modified = true;
            }
        }
        return modified;
    }

    /**
     * The new value is cast and null-checked before storing, and the displaced leaf is told its
     * replacement before it is returned.
     */
    @Override
    public final Object set(int idx, Object value) {
        TextLeaf leaf = (TextLeaf) value;
        Preconditions.checkNotNull(leaf);
        TextLeaf r = (TextLeaf) super.set(idx, leaf);
        r.replaceWith(leaf);
        return r;
    }

    /**
     * Maps each element with MapFunction kind 26 and joins the results with newlines, giving one
     * line per element.
     */
    @Override
    public final String toString() {
        return (String) this.stream().map(new MapFunction(26)).collect(IndentCache.joining("\n"));
    }

    /**
     * Returns the removed leaf after detaching it.
     */
    @Override
    public final Object remove(int idx) {
        TextLeaf leaf = (TextLeaf) super.remove(idx);
        leaf.detach();
        return leaf;
    }
}
