/*
 * Abstract matcher with one match method per node kind, plus defaults that subclasses may
 * override.
 */
package unnamed;

/**
 * Decides whether a node of a markup tree matches, seen from a root element. Filters that keep
 * state (caches) forget it on reset; the scale tells how costly the filter is to run.
 */
public abstract class NodeFilter {
    public abstract boolean matchesLeaf(TextLeaf root, TextLeaf element);

    public abstract boolean matchesElement(TextLeaf root, LeafItem leaf);

    /**
     * Empty by default, which suits filters that keep no cache.
     */
    public void reset() {
    }

    /** False when the filter never looks at leaf nodes. */
    public boolean isEnabled() {
        return false;
    }

    /**
     * Every filter that doesn't override this reports a cost of 3.
     */
    public int getTripledScale() {
        return 3;
    }
}
