/*
 * Holds the metadata bundle read back from a parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

/** A media item's metadata as parcelled: a bundle of keyed values (kind 21). */
public final class LegacyMediaMetadata {
    public final Bundle values;

    public LegacyMediaMetadata(Parcel parcel) {
        // Passing this class's loader lets the bundle unparcel values of app classes as well as
        // platform ones.
        this.values = parcel.readBundle(LegacyMediaMetadata.class.getClassLoader());
    }
}
