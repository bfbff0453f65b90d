/*
 * Customizes a jUPnP Android service configuration so it builds its own stream client and stream
 * server. The client runs on the configuration's synchronous protocol executor service, and the
 * server listens on the port chosen by the network address factory.
 */
package unnamed;

import org.jupnp.android.AndroidUpnpServiceConfiguration;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamClient;
import org.jupnp.transport.spi.StreamServer;

public final class UpnpConfiguration extends AndroidUpnpServiceConfiguration {

   @Override
   public final StreamClient createStreamClient() {
      return new UpnpStreamClient( new ProtocolExecutor( getSyncProtocolExecutorService() ) );
   }

   @Override
   public final StreamServer createStreamServer( NetworkAddressFactory networkAddressFactory ) {
      return new UpnpStreamServer( new StreamListener( networkAddressFactory.getStreamListenPort() ) );
   }
}
