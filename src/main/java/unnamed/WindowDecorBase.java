/*
 * Adds nothing: its constructor passes the window and the WindowPeer straight to
 * ImmersiveWindowHelper.
 */
package unnamed;

import android.view.Window;

/**
 * The bar controller of a window on newer releases; it keeps the flag handling of
 * ImmersiveWindowHelper.
 */
public class WindowDecorBase extends ImmersiveWindowHelper {

    public WindowDecorBase(Window window, WindowPeer peer) {
        super(window, peer);
    }
}
