/*
 * A listener for changes to a selected index.
 */
package unnamed;

/** Told when the selected index changed; the value is what the index now points at. */
public interface IndexListener {
    void onIndexChanged(int index, Object value);
}
