package unnamed;

/**
 * An element of a parsed markup tree: a named node that holds attributes and child nodes.
 */
public abstract class TextLeaf extends TreeNode {
}
