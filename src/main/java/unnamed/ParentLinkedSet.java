/*
 * Set view tied to a parent owner; a bulk removal adds the change in size to the parent's
 * totalSize.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class ParentLinkedSet extends BaseCollection implements Set {

  public final SetOwner parent;

  public ParentLinkedSet(SetOwner parent, Object key, Set delegate) {
    super(parent, key, delegate, null);
    this.parent = parent;
  }

  @Override
  public final boolean removeAll(Collection collection) {
    // An empty argument returns false without touching the delegate or the parent.
    if (collection.isEmpty()) return false;
    int oldSize = size();
    boolean changed = Preconditions.removeAllFromSet((Set) delegate, collection);
    if (changed) {
      // The change is negative. For example, shrinking from 5 to 3 subtracts 2 from the parent's
      // total.
      int sizeChange = delegate.size() - oldSize;
      parent.totalSize += sizeChange;
      removeIfEmpty();
    }
    return changed;
  }
}
