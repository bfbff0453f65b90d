/*
 * Lets one binder call be passed around and run later.
 */
package unnamed;

import android.os.RemoteException;

/** One call to a session's binder for the item at index (DpadEdgeInterceptor's session form). */
public interface BinderCallback {
    void onBindItem(MediaSessionInterface binder, int index) throws RemoteException;
}
