/*
 * Orders items by ascending priority: compareTo returns this priority minus the other's, so 3
 * against 5 gives -2. The two boolean constructor arguments are not stored.
 */
package unnamed;

public final class PriorityItem implements Comparable {
    public final int priority;
    public final Key item;

    public PriorityItem(int i, Key key, boolean z, boolean z2) {
        this.priority = i;
        this.item = key;
    }

    @Override // java.lang.Comparable
    public final int compareTo(final Object object) {
        final PriorityItem other = (PriorityItem) object;
        final int priority = this.priority;
        final int priority1 = other.priority;
        return priority - priority1;
    }
}
