/*
 * Filter for a tree of nodes that matches a node when any earlier sibling passes the delegate's
 * cached test. Its scale is three times the delegate's.
 */
package unnamed;

public final class ScaledNode extends CachingFilter {

	/* matches if any sibling before b matches */
	@Override
	public final boolean matches(final TextLeaf cj, TreeNode b) {

		if (cj == b) {
			return false;
		}
		/* compare to all prev siblings */
		TreeNode sibling = b.leaf != null ? b.leaf.firstChild() : b;
		while (sibling != null && sibling != b) {

			if (this.cachedMatch(cj, sibling)) {
				return true;
			}

			sibling = sibling.nextSibling();
		}
		return false;
	}

	@Override
	public final int getTripledScale() {
		// The result is three times the delegate's value, for example 2 becomes 6.
		return 3 * this.delegate.getTripledScale();
	}

	@Override
	public final String toString() {
		return String.format("%s ~ ", this.delegate);
	}

	public ScaledNode(final NodeConfig nodeConfig) {
		super(nodeConfig);
	}
}
