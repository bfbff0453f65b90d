package unnamed;

import android.os.Binder;

/** Carries a connection state to a controller in the same process, so it is handed over as is (see lx). */
public final class ConnectionBinder extends Binder {
    public final lx state;

    public ConnectionBinder(lx state) {
        this.state = state;
    }
}
