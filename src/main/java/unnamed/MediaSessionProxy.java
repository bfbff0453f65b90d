/*
 * Client-side Binder proxy for the android.support.v4.media.session.IMediaSession interface. Each
 * call writes the interface token and any argument into a fresh request Parcel, sends it to remote
 * under a fixed transaction code, rethrows any remote exception found in the reply, and then reads
 * the result. Both parcels are recycled in finally, even when transact or a read throws. remote
 * must be set before any call, or the first call fails with a NullPointerException.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediaSessionProxy implements MediaSessionInterface {
    /**
     * The peer Binder, also returned as-is by asBinder.
     */
    public IBinder remote;

    @Override
    public int getShuffleMode() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
            // The code must match the number the remote side dispatches on; a false return from
            // transact does not stop the method, which still reads the reply.
            if (!this.remote.transact(47, obtain, obtain2, 0)) {
                int i = MediaSessionStub.marker;
            }
            // readException must come first, because the reply starts with the exception header
            // and the result follows it.
            obtain2.readException();
            return obtain2.readInt();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public boolean isCaptioningEnabled() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
            if (!this.remote.transact(45, obtain, obtain2, 0)) {
                int i = MediaSessionStub.marker;
            }
            obtain2.readException();
            // The boolean travels as an int, and any nonzero value reads as true.
            return obtain2.readInt() != 0;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public void unregisterCallbackListener(ControllerCallback callback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
            // The callback must be a ControllerCallbackStub, or the cast throws before any
            // transaction; the stub itself is written as a strong binder.
            obtain.writeStrongBinder((ControllerCallbackStub) callback);
            if (!this.remote.transact(4, obtain, obtain2, 0)) {
                int i = MediaSessionStub.marker;
            }
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public PlaybackStateInfo getPlaybackState() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
            if (!this.remote.transact(28, obtain, obtain2, 0)) {
                int i = MediaSessionStub.marker;
            }
            obtain2.readException();
            // A leading int flags presence: zero yields null, and otherwise the state is
            // unparcelled from the rest of the reply.
            return obtain2.readInt() != 0 ? PlaybackStateInfo.CREATOR.createFromParcel(obtain2) : null;
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public int getRepeatMode() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
            if (!this.remote.transact(37, obtain, obtain2, 0)) {
                int i = MediaSessionStub.marker;
            }
            obtain2.readException();
            return obtain2.readInt();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public void registerCallbackListener(ControllerCallback callback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("android.support.v4.media.session.IMediaSession");
            obtain.writeStrongBinder((ControllerCallbackStub) callback);
            if (!this.remote.transact(3, obtain, obtain2, 0)) {
                int i = MediaSessionStub.marker;
            }
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
