/*
 * The constructor takes a Handler, a CapabilitiesListener and a Holder, but the fields are typed
 * as Object, so code that reads them must cast them back.
 */
package unnamed;

import android.os.Handler;

/**
 * Follows where an AudioTrack is routed (DispatchTask kinds 7 and 8 handle its route changes):
 * the new device is handed over on handler to update the capabilities.
 * holder.value is the AudioOutput whose tracker follows the route.
 */
public final class RoutingListener {
    public final Object handler;
    public final Object capabilitiesListener;
    public final Object holder;

    public RoutingListener(Handler handler, CapabilitiesListener capabilitiesListener, Holder holder) {
        this.handler = handler;
        this.capabilitiesListener = capabilitiesListener;
        this.holder = holder;
    }
}
