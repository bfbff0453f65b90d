/*
 * Restores its state through SavedStateBase, using the given class loader.
 */
package unnamed;

import android.os.Parcel;

/**
 * The saved state of a checkable button, as ParcelableCreator rebuilds it.
 */
public class ButtonState extends SavedStateBase {

    public ButtonState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
