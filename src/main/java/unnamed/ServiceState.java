/*
 * One volatile field, so other threads see it set or cleared.
 */
package unnamed;

import org.jupnp.UpnpService;

/** The running UPnP stack of the DLNA renderer, or null while none runs. */
public final class ServiceState {

    public volatile UpnpService service;
}
