/*
 * Single-method callback that is applied to each listener in turn by whoever holds the set.
 */
package unnamed;

/** One listener call, run on each listener of a set (see PlayerStateChangeAction). */
public interface EventAction {
    void invoke(Object listener);
}
