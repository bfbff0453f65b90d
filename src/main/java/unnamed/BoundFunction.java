/*
 * Lets the caching filter's match be passed around as a Function.
 */
package unnamed;

/**
 * A function bound to a target and an argument (kind 1): the caching filter's own match of the
 * bound root against the node asked for.
 */
public final class BoundFunction implements java.util.function.Function {
    public final Object target;
    public final Object argument;
    public final int kind;

    public BoundFunction(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public Object apply(Object node) {
        // The target must be a CachingFilter, the argument a TextLeaf and the node a TreeNode, or
        // the casts throw.
        return ((CachingFilter) target).matches((TextLeaf) argument, (TreeNode) node);
    }
}
