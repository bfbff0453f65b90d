/*
 * Rebuilds one DRM scheme entry from a Parcel, reading the fields in a fixed order that the writer
 * must follow exactly.
 */
package unnamed;

import android.os.Parcel;

import java.util.UUID;

/** One DRM scheme's data for a stream: scheme UUID, licence server URL, MIME type and init data (kind 7). */
public final class StreamDescriptor {
    public final UUID uuid;
    public final String licenseServerUrl;
    public final String mimeType;
    public final byte[] data;

    public StreamDescriptor(Parcel parcel) {
        // The two longs are read as the most and then the least significant bits, the order the
        // UUID constructor expects.
        this.uuid = new UUID(parcel.readLong(), parcel.readLong());
        this.licenseServerUrl = parcel.readString();
        this.mimeType = parcel.readString();
        this.data = parcel.createByteArray();
    }
}
