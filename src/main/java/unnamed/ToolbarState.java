/*
 * Adds nothing to SavedStateBase. Its constructor forwards the parcel and class loader unchanged.
 */
package unnamed;

import android.os.Parcel;

/**
 * The saved state of a toolbar, as ParcelableCreator rebuilds it.
 */
public class ToolbarState extends SavedStateBase {

    public ToolbarState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
