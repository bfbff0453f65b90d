package org.jupnp.android;

import java.net.InetAddress;
import java.net.NetworkInterface;

import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.transport.impl.NetworkAddressFactoryImpl;
import org.jupnp.transport.spi.NetworkAddressFactory;

/**
 * Stand-in for jUPnP's Android module (org.jupnp.android, which no registry serves): the service
 * configuration for an Android device. It skips jUPnP's check for a desktop runtime, and its network
 * addresses follow jUPnP's settings, org.jupnp.network.useInterfaces and useAddresses, which may also
 * name the loopback interface and address (jUPnP itself always skips loopback): that is how a run on
 * a machine without a LAN points the UPnP stack at the machine itself.
 */
public class AndroidUpnpServiceConfiguration extends DefaultUpnpServiceConfiguration {

    public AndroidUpnpServiceConfiguration() {
        this(0);
    }

    public AndroidUpnpServiceConfiguration(int streamListenPort) {
        super(streamListenPort, 0, false);
    }

    @Override
    protected NetworkAddressFactory createNetworkAddressFactory(int streamListenPort, int multicastResponsePort) {
        return new NetworkAddressFactoryImpl(streamListenPort, multicastResponsePort) {
            @Override
            protected boolean isUsableNetworkInterface(NetworkInterface iface) throws Exception {
                if (iface.isLoopback() && useInterfaces.contains(iface.getName())) return iface.isUp();
                return super.isUsableNetworkInterface(iface);
            }

            @Override
            protected boolean isUsableAddress(NetworkInterface iface, InetAddress address) {
                if (address.isLoopbackAddress() && useAddresses.contains(address.getHostAddress())) return true;
                return super.isUsableAddress(iface, address);
            }
        };
    }
}
