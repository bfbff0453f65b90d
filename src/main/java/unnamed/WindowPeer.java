/*
 * Adds no behaviour; the constructor passes the KeyboardControllerImpl straight up.
 */
package unnamed;

/**
 * The keyboard controller a window's bar controller is given, under the name WindowDecor takes.
 */
public class WindowPeer extends KeyboardController {

    public WindowPeer(KeyboardControllerImpl impl) {
        super(impl);
    }
}
