/*
 * A single boolean, fixed at construction.
 */
package unnamed;

/** Whether reads may fall back to another source after a failure. */
public final class FlagPolicy {
    public final boolean allowFallback;

    public FlagPolicy(boolean allowFallback) {
        this.allowFallback = allowFallback;
    }
}
