/*
 * Adds nothing to SavedStateBase; the parcel and loader pass straight through.
 */
package unnamed;

import android.os.Parcel;

/**
 * The saved state of a list, as ParcelableCreator rebuilds it.
 */
public class ListState extends SavedStateBase {

    public ListState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
