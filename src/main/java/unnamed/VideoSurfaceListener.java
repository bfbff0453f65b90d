/*
 * One class serves as both a value consumer and a remote session call, with kind choosing what run
 * sends. accept points an OutputTarget at a new surface holder with the stored size, or clears the
 * target when the surface is null, and records the result on the owning host. run either
 * serializes a list of items for the client's interface version and sends it, or passes a surface
 * and its size to the session.
 */
package unnamed;

import android.os.RemoteException;
import android.view.Surface;

import java.util.List;

public final class VideoSurfaceListener implements ValueConsumer, RemoteSessionCall {

    public final int kind;

    public final Object owner;
    public final Object surface;

    public final int width;
    public final int height;

    public VideoSurfaceListener(Object owner, Object surface, int width, int height, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.surface = surface;
        this.width = width;
        this.height = height;
    }

    @Override
     public void accept(Object value) {
        VideoOutputHost host = (VideoOutputHost) this.owner;
        Surface surface = (Surface) this.surface;
        OutputTarget target = (OutputTarget) value;
        ((PlayerController) host.controllerSupplier.get()).getClass();
        if (surface == null) {
            target.setOutputSurface(null);
            host.outputSurface = null;
            return;
        }
        target.setOutputSurface(host.outputSurface = new StubSurfaceHolder(surface, this.width, this.height));
    }

    @Override
    public void run(MediaSessionInterface session, int sequence) throws RemoteException {
        int kind = this.kind;
        Object payload = this.surface;
        Object ownerObject = this.owner;
        switch (kind) {
            case 0: {
                SessionClient client = (SessionClient) ownerObject;
                List list = (List) payload;
                Sink builder = ImmutableListBase.builder();
                for (int index = 0; index < list.size(); index++) {
                    // Each item is serialized for the client's interface version before the list
                    // is wrapped in a ListBinder.
                    builder.add(((PlayableItem) list.get(index)).serialize(client.getInterfaceVersion(), true));
                }
                ImmutableObjectArrayList objectArrayList = builder.build();
                ListBinder listBinder = new ListBinder(objectArrayList);
                int version = client.getInterfaceVersion();
                CallerStub stub = client.stub;
                // Interface version 2 and above get one replaceItems call. Older versions get
                // addItems at the height value and then removeItems over width and height, so here
                // the width and height fields carry list positions.
                if (version >= 2) {
                    session.replaceItems(stub, sequence, this.width, this.height, listBinder);
                    return;
                } else {
                    session.addItems(client.stub, sequence, this.height, listBinder);
                    session.removeItems(client.stub, sequence, this.width, this.height);
                    return;
                }
            }
            default: {
                SessionClient client = (SessionClient) ownerObject;
                Surface surface = (Surface) payload;
                session.setVideoSurface(client.stub, sequence, surface, this.width, this.height);
                return;
            }
        }
    }
}
