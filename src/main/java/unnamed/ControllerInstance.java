/*
 * Pairs the handler for the controller's application thread with the proxy that forwards events to
 * its listeners.
 */
package unnamed;

import android.os.Handler;

/** A controller as its legacy side sees it: the application thread's handler and its listeners. */
public final class ControllerInstance {
    public final Handler applicationHandler;
    public final ListenerProxy listenerProxy;

    public ControllerInstance(Handler applicationHandler, ListenerProxy listenerProxy) {
        this.applicationHandler = applicationHandler;
        this.listenerProxy = listenerProxy;
    }
}
