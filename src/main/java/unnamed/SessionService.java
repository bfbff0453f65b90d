/*
 * Each call names the calling controller's stub and carries its payload as a Surface or a Bundle;
 * any of them may fail with RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.Surface;

/** The calls a controller sends to its session; seq is the request's sequence number. */
public interface SessionService {
    void setVideoSurface(ControllerStub caller, int seq, Surface surface) throws RemoteException;

    void setMediaItem(ControllerStub caller, int seq, Bundle mediaItem) throws RemoteException;

    void setTrackSelectionParams(ControllerStub caller, int seq, Bundle params) throws RemoteException;

    void setPlaybackParams(ControllerStub caller, int seq, Bundle params) throws RemoteException;
}
