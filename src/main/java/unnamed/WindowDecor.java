/*
 * Concrete window decor whose behavior comes entirely from WindowDecorBase.
 */
package unnamed;

import android.view.Window;

public final class WindowDecor extends WindowDecorBase {
  public WindowDecor(Window window, WindowPeer peer) {
    super(window, peer);
  }
}
