/*
 * Lets a loop over controllers run one body per controller; a body may throw RemoteException when
 * its call to the controller fails.
 */
package unnamed;

import android.os.RemoteException;

/** Work done for one connected controller (see LegacyCallbackForwarder, PlayerAction). */
public interface ActionHandler {
    void handle(ControllerInfo controller) throws RemoteException;
}
