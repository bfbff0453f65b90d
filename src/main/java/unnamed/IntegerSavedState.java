package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/** A view's saved state with one Integer value, null when none (kind 16). */
public final class IntegerSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<IntegerSavedState> CREATOR = new ParcelCreator(16);
    public Integer value;

    public IntegerSavedState(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeValue(value);
    }
}
