/*
 * A mutable counterpart of LaunchRecord, with a Parcelable.Creator made by ParcelCreator so the
 * info can be read back from a parcel.
 */
package unnamed;

import android.os.Parcelable;

/** A fragment that launched an activity for a result: its who and request code (kind 10). */
public final class LaunchedFragmentInfo {
    public static final Parcelable.Creator<LaunchedFragmentInfo> CREATOR = new ParcelCreator(10);

    public String who;
    public int requestCode;
}
