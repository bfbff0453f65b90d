/*
 * Restores a saved back stack from a Parcel: the fragment list first, then its entries, each read
 * through BackStackRecordState.CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A saved back stack: the fragments it holds and its entries (kind 3). */
public final class BackStackState {
    public static final Parcelable.Creator<BackStackState> CREATOR = new ParcelCreator(3);

    public final List<String> fragments;
    public final List<BackStackRecordState> transactions;

    public BackStackState(Parcel parcel) {
        this.fragments = parcel.createStringArrayList();
        // Each entry is rebuilt by BackStackRecordState's creator, so that class's read order
        // applies here too. A list written as null comes back null.
        ArrayList<BackStackRecordState> transactions = parcel.createTypedArrayList(BackStackRecordState.CREATOR);
        this.transactions = transactions;
    }
}
