/*
 * The Parcel constructor passes the source and the class loader straight to SavedStateBase.
 */
package unnamed;

import android.os.Parcel;

/**
 * The saved state of a view pager, as ParcelableCreator rebuilds it.
 */
public class PagerState extends SavedStateBase {

    public PagerState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
