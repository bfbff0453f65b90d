/*
 * Serves as its own binder object, carrying the standard legacy controller-callback descriptor
 * string.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The local binder of a controller's callback, as sent to a legacy session. */
public class ControllerCallbackStub extends Binder implements ControllerCallback, IInterface {
    public static final String DESCRIPTOR = "android.support.v4.media.session.IMediaControllerCallback";

    public ControllerCallbackStub() {
        // Registering this object under DESCRIPTOR makes queryLocalInterface with the same
        // descriptor return it directly inside the same process.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        // The object is itself the binder, so it returns this.
        return this;
    }
}
