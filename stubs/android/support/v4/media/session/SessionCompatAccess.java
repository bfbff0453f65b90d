package android.support.v4.media.session;

import android.os.Parcel;

/**
 * Access to the package-private constructors of androidx.media's queue item and session token,
 * for the app's copy of their parcel creators (ParcelCreator kinds 24 and 26). It sits in
 * androidx.media's package because androidx.media keeps these constructors package-private.
 */
public final class SessionCompatAccess {

    private SessionCompatAccess() {
    }

    public static MediaSessionCompat.QueueItem queueItem(Parcel parcel) {
        return new MediaSessionCompat.QueueItem(parcel);
    }

    public static MediaSessionCompat.Token token(Object inner) {
        return new MediaSessionCompat.Token(inner);
    }
}
