package unnamed;

/**
 * A filter that answers each character directly, with nothing to precompute.
 */
public abstract class FastCharFilter extends CharFilter {
}
