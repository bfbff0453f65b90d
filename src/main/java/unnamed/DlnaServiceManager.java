/*
 * Service manager for a UPnP local service. It hands back one of two objects held by the renderer
 * service, chosen by a kind value fixed at construction.
 */
package unnamed;

import com.tornerix.android.tv.service.DLNARendererService;

import org.jupnp.model.meta.LocalService;
import org.jupnp.support.lastchange.LastChangeAwareServiceManager;
import org.jupnp.support.lastchange.LastChangeParser;

public final class DlnaServiceManager extends LastChangeAwareServiceManager {

    public final DLNARendererService service;
    public final int kind;

    public DlnaServiceManager(DLNARendererService service, LocalService localService, LastChangeParser lastChangeParser, int kind) {
        super(localService, lastChangeParser);
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object createServiceInstance() {
        // Kind 0 returns the AV transport object, and any other kind returns the rendering control
        // object.
        switch (this.kind) {
            case 0:
                return this.service.avTransport;
            default:
                return this.service.renderingControl;
        }
    }
}
