/*
 * Has a single method; the outcome arrives as Object, so implementations must cast it.
 */
package unnamed;

/** Receives what a launched activity answered (an ActivityOutcome). */
public interface ActivityResultHandler {
    void accept2(Object outcome);
}
