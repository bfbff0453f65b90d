/*
 * Saved text input state rebuilt from a parcel.
 */
package unnamed;

import android.os.Parcel;

/**
 * The saved state of a text input layout, as ParcelableCreator rebuilds it.
 */
public class InputState extends SavedStateBase {

    public InputState(Parcel source, ClassLoader loader) {
        // The class loader is passed on for reading nested parcelables.
        super(source, loader);
    }
}
