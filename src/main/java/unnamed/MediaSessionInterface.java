/*
 * Declares the calls a media session answers over binder. Implementations must provide the state
 * getters and callback registration. The playlist, surface and send calls do nothing by default,
 * so a session that lacks them accepts the call and drops it.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

/**
 * A media session's binder interface, as its clients call it. The legacy session's calls are
 * MediaSessionProxy's; the playlist and surface calls belong to the newer session, and a session
 * that doesn't have them ignores them.
 */
public interface MediaSessionInterface extends IInterface {
    int getShuffleMode() throws RemoteException;

    boolean isCaptioningEnabled() throws RemoteException;

    int getRepeatMode() throws RemoteException;

    PlaybackStateInfo getPlaybackState() throws RemoteException;

    void registerCallbackListener(ControllerCallback callback) throws RemoteException;

    void unregisterCallbackListener(ControllerCallback callback) throws RemoteException;

    default void replaceItems(CallerStub caller, int sequence, int fromIndex, int toIndex, ListBinder items) throws RemoteException {
    }

    default void addItems(CallerStub caller, int sequence, int index, ListBinder items) throws RemoteException {
    }

    default void removeItems(CallerStub caller, int sequence, int fromIndex, int toIndex) throws RemoteException {
    }

    default void setVideoSurface(CallerStub caller, int sequence, Surface surface, int width, int height) throws RemoteException {
    }

    // A call naming the controller, the call's sequence number and two playlist positions.
    default void send(int controllerId, int sequence, int position, int count) throws RemoteException {
    }
}
