/*
 * Reads a single bundle from the parcel, using this class's loader to resolve the classes it
 * contains.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

/** A record kept in a parcel as a bundle of values (ParcelCreator kind 0). */
public final class ParcelRecord {
    public final Bundle values;

    public ParcelRecord(Parcel parcel) {
        this.values = parcel.readBundle(ParcelRecord.class.getClassLoader());
    }
}
