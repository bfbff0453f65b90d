/*
 * Adds nothing to SavedStateBase; the parcel and class loader go straight to it.
 */
package unnamed;

import android.os.Parcel;

/**
 * The saved state of a bottom or side sheet, as ParcelableCreator rebuilds it.
 */
public class SheetState extends SavedStateBase {

    public SheetState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
