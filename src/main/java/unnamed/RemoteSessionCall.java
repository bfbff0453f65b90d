/*
 * A callback run against a connected session with the sequence number of the call, so replies can
 * be matched to it; it may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

/** One call to a connected session controller's binder, with the call's sequence number. */
public interface RemoteSessionCall {
    void run(MediaSessionInterface session, int sequence) throws RemoteException;
}
