package unnamed;

import android.os.Parcel;
import android.view.View;

/** A view's saved state with one Integer value, null when none (kind 16). */
public final class IntegerSavedState extends View.BaseSavedState {
    public Integer value;

    public IntegerSavedState(Parcel parcel) {
        super(parcel);
    }
}
