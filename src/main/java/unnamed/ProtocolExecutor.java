/*
 * Adds nothing to jUPnP's configuration but the given executor; timeouts and other settings keep
 * the base class's values.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

import org.jupnp.transport.spi.AbstractStreamClientConfiguration;

/** The stream client's configuration: the executor its requests run on, with jUPnP's timeouts. */
public final class ProtocolExecutor extends AbstractStreamClientConfiguration {

    public ProtocolExecutor(ExecutorService executor) {
        super(executor);
    }
}
