/*
 * Contract only; implementers receive the cancelled parent itself as the argument.
 */
package unnamed;

/** A child task that its parent cancels when the parent is cancelled. */
public interface ChildTask {
    void parentCancelled(FutureSet parent);
}
