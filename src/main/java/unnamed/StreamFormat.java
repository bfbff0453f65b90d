/*
 * Parcelable pair of a scheme type and its init data; writeToParcel and the Parcel constructor
 * must handle the fields in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A stream's DRM scheme data: the scheme type (e.g. "cenc") and its init data. */
public final class StreamFormat implements Parcelable {
    public final String type;
    public final byte[] data;

    public StreamFormat(String type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Reads the string first and then the bytes, matching the order of writeToParcel.
     */
    public StreamFormat(Parcel parcel) {
        this.type = parcel.readString();
        this.data = parcel.createByteArray();
    }

    public static final Creator<StreamFormat> CREATOR = new ParcelCreator(6);

    @Override
    public int describeContents() {
        // 0: no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The array goes after the string; the Parcel constructor depends on this order.
        dest.writeString(this.type);
        dest.writeByteArray(this.data);
    }
}
