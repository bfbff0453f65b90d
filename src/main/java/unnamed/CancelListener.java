/*
 * Called with no argument; the cancelled work itself is not passed.
 */
package unnamed;

/** Told when the work it watches was cancelled. */
public interface CancelListener {
    void onCancel();
}
