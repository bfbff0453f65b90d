/*
 * Takes the UPnP stack out of the shared state and shuts it down, printing any failure instead of
 * throwing.
 */
package unnamed;

import org.jupnp.UpnpService;

/**
 * Work on the UPnP stack, off the main thread. Kind 3 shuts the stack down and forgets it (the app
 * is closing).
 */
public final class ServiceTask implements Runnable {

    public final ServiceState state;
    public final int kind;

    public ServiceTask(ServiceState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        UpnpService service = state.service;
        // Cleared before shutdown, so a failed shutdown still leaves no stack recorded and a
        // second run finds null and returns.
        state.service = null;
        if (service == null) return;
        try {
            service.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
