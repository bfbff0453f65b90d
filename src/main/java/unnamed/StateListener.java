/*
 * Callback for an on/off change at an index.
 */
package unnamed;

/** Hears that the state at an index turned on or off. */
public interface StateListener {
    void onStateChanged(int index, boolean state);
}
