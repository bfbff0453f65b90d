/*
 * Keeps the implementation in an Object-typed field, so callers cast impl back to
 * KeyboardControllerImpl before using it.
 */
package unnamed;

/**
 * Shows and hides the soft keyboard of a window through its implementation.
 */
public class KeyboardController {
    public final Object impl;

    public KeyboardController(KeyboardControllerImpl impl) {
        this.impl = impl;
    }
}
