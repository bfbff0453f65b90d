/*
 * The Parcel constructor passes the source and the class loader straight to SavedStateBase.
 */
package unnamed;

import android.os.Parcel;

/**
 * The saved state of a sliding panel, as ParcelableCreator rebuilds it.
 */
public class PanelState extends SavedStateBase {

    public PanelState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
