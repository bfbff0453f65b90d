/*
 * Callback for a tree walk, given each node with its depth.
 */
package unnamed;

/** Visits the nodes of a document tree with their depth. */
public interface NodeTextVisitor {
    void appendTo(TreeNode node, int depth);
}
