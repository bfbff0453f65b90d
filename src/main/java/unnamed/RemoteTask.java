/*
 * One call sent to a SessionService, tagged with the request's sequence number; it may throw
 * RemoteException.
 */
package unnamed;

import android.os.RemoteException;

/** A call sent to the session service with the request's sequence number. */
public interface RemoteTask {
    void sendTo(SessionService service, int sequence) throws RemoteException;
}
