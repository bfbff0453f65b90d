/*
 * Wraps another NodeFilter and keeps a cache of match results keyed first by TextLeaf, then by
 * TreeNode, with subclasses supplying matches. The enabled flag is copied from the delegate once,
 * and reset drops the cache before resetting the delegate.
 */
package unnamed;

import java.util.Map;

public abstract class CachingFilter extends NodeFilter {

    public final LocalCache cache;
    public final NodeFilter delegate;
    public boolean enabled;

    public CachingFilter(NodeFilter delegate) {
        CacheSupplier supplier = new CacheSupplier(13);
        this.cache = new LocalCache(supplier, 3);
        this.delegate = delegate;
        this.enabled = delegate.isEnabled();
    }

    /**
     * matchesLeaf and matchesElement both call matches directly and never go through cachedMatch.
     */
    @Override
    public boolean matchesLeaf(TextLeaf logger, TextLeaf marker) {
        return matches(logger, marker);
    }

    @Override
    public final boolean matchesElement(TextLeaf logger, LeafItem marker) {
        return matches(logger, marker);
    }

    /**
     * Gets or creates the inner map for logger, then computes the Boolean for marker once through
     * a BoundFunction bound to this filter and logger. Later calls with the same pair return the
     * stored value until reset removes the cache.
     */
    public final boolean cachedMatch(TextLeaf logger, TreeNode marker) {
        return (Boolean) ((Map) ((Map) cache.get()).computeIfAbsent(logger, new IndexedFunction(19)))
                .computeIfAbsent(marker, new BoundFunction(this, logger, 1));
    }

    public abstract boolean matches(TextLeaf logger, TreeNode marker);

    @Override
    public void reset() {
        cache.remove();
        delegate.reset();
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
