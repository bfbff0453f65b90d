/*
 * Walks the subtree under root in pre-order, yielding only nodes that are instances of type, root
 * included. advance finds the next match and caches it in nextMatch, so repeated hasNext calls do
 * not move ahead and next consumes the cached node. remove detaches the node last returned, and
 * the following advance resumes from the node returned before it.
 */
package unnamed;

import java.util.Iterator;

public final class TypedNodeIterator implements Iterator {

  public final Class type;

  public TreeNode current;

  public TreeNode previous;

  public TreeNode root;

  public TreeNode following;

  public TypedNodeIterator(TreeNode root, Class type) {
    ListNullUtil.J(root);
    this.type = type;
    // If root matches, it's the first node we should return.
    if (type.isInstance(root)) {
      this.nextMatch = root;
    }
    this.current = root;
    this.previous = root;
    this.root = root;
    // Set to the root's parent here and to each returned node's parent in next; advance only
    // checks whether it is non-null.
    this.following = root.parent();
  }

  public TreeNode nextMatch;

  @Override
  public final boolean hasNext() {
    advance();
    return nextMatch != null;
  }

  @Override
  public final Object next() {
    advance();
    TreeNode match = nextMatch;
    if (match != null) {
      previous = current;
      current = match;
      following = match.parent();
      nextMatch = null;
      return match;
    }
    NoSuchElementThrower.j();
    return null;
  }

  @Override
  public final void remove() {
    current.remove();
  }

  public final void advance() {
    if (nextMatch != null) {
      return;
    }
    // The current node was detached from the tree: resume from the previous one.
    if (following != null && current.leaf == null) {
      current = previous;
    }
    TreeNode next = current;
    TreeNode match;
    while (true) {
      match = null;
      // Child 0 first, then the next sibling, then the next sibling of the nearest ancestor that
      // has one: for root R with children A and C, where A has child B, the order is R, A, B, C.
      if (next.childCount() > 0) {
        // Try to go down.
        next = next.child(0);
      } else if (root == next) {
        // A root without children ends the walk at once.
        next = null;
      } else if (next.nextSibling() == null) {
        // Climb until an ancestor has a next sibling.
        do {
          next = next.parent();
          // The climb stops at root, so nodes beside or above the root are never visited.
          if (next == null || root == next) {
            nextMatch = match;
            return; // end of traversal
          }
        } while (next.nextSibling() == null);
        next = next.nextSibling();
      } else {
        next = next.nextSibling();
      }
      if (next == null) {
        break;
      }
      if (type.isInstance(next)) {
        match = next;
        break;
      }
    }
    nextMatch = match;
  }
}
