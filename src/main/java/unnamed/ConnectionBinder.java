/*
 * Binder wrapping a ConnectionState. ConnectionState.a returns the wrapped state directly when it
 * finds one in a bundle.
 */
package unnamed;

import android.os.Binder;

/** Carries a connection state to a controller in the same process, so it is handed over as is (see ConnectionState). */
public final class ConnectionBinder extends Binder {
    public final ConnectionState state;

    public ConnectionBinder(ConnectionState state) {
        this.state = state;
    }
}
