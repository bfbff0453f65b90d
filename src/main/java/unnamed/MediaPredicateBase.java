package unnamed;

/**
 * Matches elements and leaf items alike by the node alone, ignoring the root.
 */
public abstract class MediaPredicateBase extends NodeMatcher
{

	/**
	 * Single check used for both full nodes and leaf items.
	 */
	public abstract boolean matchesMedia(TreeNode treeNode);

	@Override
	public final boolean matches(TextLeaf closure, TextLeaf treeNode)
	{
		return matchesMedia(treeNode);
	}

	@Override
	public final boolean matchesLeaf(TextLeaf closure, LeafItem leaf)
	{
		return matchesMedia(leaf);
	}

	@Override
	public final boolean wantsLeaves()
	{
		// Always true, so leaf items are passed to matchesLeaf too.
		return true;
	}
}
