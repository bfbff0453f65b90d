/*
 * Base for tree matchers: subclasses must match elements, while leaf matching defaults to off.
 */
package unnamed;

/**
 * Matches nodes of a markup tree seen from a root; leaf nodes are offered only to matchers that
 * want them.
 */
public abstract class NodeMatcher {
    public abstract boolean matches(TextLeaf root, TextLeaf element);

    public boolean matchesLeaf(TextLeaf root, LeafItem leaf) {
        return false;
    }

    /**
     * Leave this false unless matchesLeaf is overridden.
     */
    public boolean wantsLeaves() {
        return false;
    }
}
