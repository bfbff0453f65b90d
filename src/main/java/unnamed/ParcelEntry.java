/*
 * Reads a string key, then one value via readValue with this class's loader. The reads must follow
 * the order the writer used.
 */
package unnamed;

import android.os.Parcel;

/** A key and its value, as parcelled (ParcelCreator kind 5). */
public final class ParcelEntry {
    public final String key;
    public final Object value;

    public ParcelEntry(Parcel parcel) {
        this.key = parcel.readString();
        this.value = parcel.readValue(ParcelEntry.class.getClassLoader());
    }
}
