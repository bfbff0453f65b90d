/*
 * A single method, so a lambda or method reference can implement it.
 */
package unnamed;

/** Work that can be cancelled. */
public interface CancelTarget {
    void cancel();
}
