/*
 * Restores a saved back stack entry from a Parcel, reading its fields in a fixed order; CREATOR is
 * ParcelCreator kind 2.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A saved back stack entry: its operations, the fragments they name, its name and index (kind 2). */
public final class BackStackRecordState {
    public static final Parcelable.Creator<BackStackRecordState> CREATOR = new ParcelCreator(2);

    public final int[] ops;
    public final ArrayList<String> fragmentWhos;
    public final String name;
    public final int index;

    public BackStackRecordState(Parcel parcel) {
        // Reads must follow the order the entry was written, namely ops, fragment names, name and
        // index. Any change here must match the writing side.
        this.ops = parcel.createIntArray();
        this.fragmentWhos = parcel.createStringArrayList();
        this.name = parcel.readString();
        this.index = parcel.readInt();
    }
}
