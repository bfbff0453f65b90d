package androidx.versionedparcelable;

import android.os.Parcel;

/**
 * Access to ParcelImpl's protected parcel constructor, for the app's copy of its parcel creator
 * (ParcelCreator kind 28). It sits in versionedparcelable's package, where that constructor is
 * visible.
 */
public final class ParcelImplAccess {

    private ParcelImplAccess() {
    }

    public static ParcelImpl create(Parcel parcel) {
        return new ParcelImpl(parcel);
    }
}
