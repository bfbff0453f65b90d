/*
 * Stores a drawer layout's saved state; all reading from the Parcel is done by SavedStateBase.
 */
package unnamed;

import android.os.Parcel;

/**
 * The saved state of a drawer layout, as ParcelableCreator rebuilds it.
 */
public class DrawerState extends SavedStateBase {

    public DrawerState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
